/*
 * Private suspending function with an empty body, so a call returns Unit without doing any work.
 */
package com.syrodex.innovation.connect.service

private suspend fun uploadGiftImageResponseBody() {
}
