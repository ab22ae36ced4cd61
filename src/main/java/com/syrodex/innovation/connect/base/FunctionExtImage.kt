/*
 * Glide helpers that load a server path, url or drawable resource into an ImageView. Any text path
 * first goes through toLoadableUrl, and a null url becomes an empty string. The two core loaders
 * are loadImage, which shows the image as it is, and loadAvatar, which crops it to a circle. Most
 * other functions here pass their arguments straight on to one of these two. The plain top-level
 * functions give Java callers a second way in.
 */
@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

// =====================================================================================================
// Images (Glide)
// =====================================================================================================

/** A server path as a full url (relative paths are put after the base url); local paths and urls stay. */
fun String.toLoadableUrl(): String = when {
    isEmpty() || startsWith("http") || startsWith("/") || startsWith("content:") || startsWith("file:") -> this
    else -> Url.baseUrl.trimEnd('/') + "/" + this
}

/** Loads the url (or path) into the view, showing [placeholder] while loading and on failure. */
@JvmOverloads
fun ImageView.loadImage(context: Context, url: String?, placeholder: Int = 0, radius: Int = 0) {
    // A placeholder of 0 means no placeholder or error drawable is set on the request.
    val request = Glide.with(context).load((url ?: "").toLoadableUrl())
    (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(this)
}

/**
 * The extension above compiles to the same JVM signature, so this needs its own name.
 */
@JvmName("loadImageOf")
fun loadImage(view: ImageView, context: Context, url: String?) = view.loadImage(context, url)

@JvmName("loadImageOfWithPlaceholder")
fun loadImage(view: ImageView, context: Context, url: String?, placeholder: Int) = view.loadImage(context, url, placeholder)

/** Loads the drawable into the view. */
fun ImageView.loadImage(context: Context, resId: Int) {
    // Resource loads set no placeholder and no crop.
    Glide.with(context).load(resId).into(this)
}

@JvmName("loadImageOfRes")
fun loadImage(view: ImageView, context: Context, resId: Int) = view.loadImage(context, resId)

/**
 * Every alias from here down passes through to loadImage unchanged.
 */
fun ImageView.loadImageResource(context: Context, resId: Int) = loadImage(context, resId)
fun ImageView.loadGif(context: Context, resId: Int) = loadImage(context, resId)
fun ImageView.loadImageWithPlaceholder(context: Context, url: String?, placeholder: Int) = loadImage(context, url, placeholder)
fun ImageView.loadPhoto(context: Context, url: String?, placeholder: Int) = loadImage(context, url, placeholder)
fun ImageView.loadUrl(context: Context, url: String?, placeholder: Int) = loadImage(context, url, placeholder)
fun ImageView.loadXImage(context: Context, url: String?, placeholder: Int) = loadImage(context, url, placeholder)
fun ImageView.displayImageWithPlaceholder(context: Context, url: String?, placeholder: Int) = loadImage(context, url, placeholder)

/** Loads the url cropped to fill the view. */
fun ImageView.loadTransformedImage(context: Context, url: String?, placeholder: Int) {
    // Unlike loadImage, this sets the placeholder even when it is 0.
    Glide.with(context).load((url ?: "").toLoadableUrl()).centerCrop().placeholder(placeholder).error(placeholder).into(this)
}

/**
 * The activity serves as the Glide context.
 */
fun loadImageWithActivity(activity: Activity, view: ImageView, url: String?, placeholder: Int) = view.loadImage(activity, url, placeholder)

/** Loads a head image cut to a circle. */
@JvmOverloads
fun ImageView.loadAvatar(context: Context, url: String?, placeholder: Int = 0) {
    // circleCrop cuts the image to a circle before the placeholder rule of loadImage applies.
    val request = Glide.with(context).load((url ?: "").toLoadableUrl()).circleCrop()
    (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(this)
}

@JvmName("loadAvatarOf")
fun loadAvatar(view: ImageView, context: Context, url: String?) = view.loadAvatar(context, url)

/**
 * These aliases pass no placeholder, so a failed load shows none.
 */
fun ImageView.loadHeadImage(context: Context, url: String?) = loadAvatar(context, url)

@JvmName("loadHeadImageOf")
fun loadHeadImage(view: ImageView, context: Context, url: String?) = view.loadAvatar(context, url)

fun ImageView.loadCircleUrl(context: Context, url: String?) = loadAvatar(context, url)
fun ImageView.loadXCircle(context: Context, url: String?) = loadAvatar(context, url)
fun ImageView.displayImage(context: Context, url: String?) = loadAvatar(context, url)

/**
 * Despite its name, this also crops to a circle.
 */
fun ImageView.loadRoundedImage(context: Context, url: String?, placeholder: Int) = loadAvatar(context, url, placeholder)

@JvmName("loadRoundedImageOf")
fun loadRoundedImage(view: ImageView, context: Context, url: String?, placeholder: Int) = view.loadAvatar(context, url, placeholder)

@JvmOverloads
fun ImageView.loadAvatarImage(context: Context, url: String?, placeholder: Int = 0) = loadAvatar(context, url, placeholder)

@JvmOverloads
fun ImageView.loadAvatarImage(context: Context, resId: Int, placeholder: Int = 0) {
    // The resource is circle-cropped with no placeholder.
    Glide.with(context).load(resId).circleCrop().into(this)
}
