/*
 * Specializes ResponseParser for JsonObject results and adds no members of its own.
 */
package com.syrodex.innovation.connect.base

import com.google.gson.JsonObject

class ParticipantViewModelUploadImgToResponse : ResponseParser<JsonObject>()
