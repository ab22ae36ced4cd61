// Stand-in for the slider-captcha demo module (com.example.verificationcodedemo, never published):
// network.Configuration, the captcha's settings and the result of the last passed puzzle.
package com.example.verificationcodedemo.network

/** Captcha settings (packageId) and the proof of the last passed puzzle (token, pointJson). */
object Configuration {
    @JvmStatic
    var packageId: String? = ""

    /** Token of the last passed puzzle; sent with the SMS request. */
    @JvmStatic
    var token: String = ""

    /** Where the slider was dropped in the last passed puzzle, as JSON. */
    @JvmStatic
    var pointJson: String = ""
}
