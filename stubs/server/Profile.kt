/*
 * The server stand-in's calls of the profile's photo and feedback (see Server.kt). The photo and the messages are
 * kept per user; the photo is served back as a picture at the profile's imageUrl.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal fun StubServer.profile() {
    post("v3/user/{userId}/uploadPhoto") { call ->
        val user = call.user(call.params["userId"])
        val file = multipart(call).firstOrNull { it.fileName != null && it.bytes.isNotEmpty() }
            ?: throw ApiError(400, "400", "No photo")
        synchronized(user) {
            user.photo = StubServer.Raw(200, file.type ?: pictureType(file.bytes), file.bytes)
            user.photos++
            user.info.addProperty("imageUrl", "$HOST${BASE}v3/user/${user.id}/photo/${user.photos}")
        }
        Unit
    }
    // A picture's URL is fetched by the image loader, which sends no token.
    get("v3/user/{userId}/photo/{number}") { call ->
        State.users[call.params["userId"]]?.photo ?: throw ApiError(404, "404", "No photo")
    }
    post("v3/feedback/{id}") { call ->
        feedback(call, call.body, emptyList())
    }
    post("v3/feedbackWithAttachment/{id}") { call ->
        val parts = multipart(call)
        val message = parts.firstOrNull { it.name == "message" } ?: throw ApiError(400, "400", "No message")
        val body = JsonParser.parseString(message.bytes.decodeToString()).asJsonObject
        feedback(call, body, parts.filter { it.fileName != null })
    }
}

/** Keeps a feedback message of the signed-in user; an empty one is refused. */
private fun feedback(call: Call, body: JsonObject, files: List<Part>) {
    val user = call.user
    if (body.str("message").isNullOrBlank()) throw ApiError(400, "400", "Empty message")
    val message = body.deepCopy().apply {
        addProperty("id", call.params["id"])
        add("attachments", JsonArray().apply { files.forEach { add(it.bytes.size) } })
    }
    synchronized(user.messages) { user.messages += message }
    println("stub server: feedback from ${user.id}: ${body.str("message")} (${files.size} attachments)")
}

/** One part of a multipart/form-data body. */
private class Part(val name: String?, val fileName: String?, val type: String?, val bytes: ByteArray)

/** The parts of the call's multipart body, split at the boundary that its Content-Type names. */
private fun multipart(call: Call): List<Part> {
    val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
    if (boundary.isNullOrEmpty()) throw ApiError(400, "400", "Not a multipart body")
    // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
    val text = String(call.bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val head = chunk.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) return@mapNotNull null
        val headers = head.trim().lines().associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        fun param(name: String) = Regex("""\b$name="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        Part(
            param("name"),
            param("filename"),
            headers["content-type"],
            chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        )
    }
}

/** The type of a picture that came with none, from its first bytes. */
private fun pictureType(bytes: ByteArray): String =
    if (bytes.size > 3 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte()) "image/png" else "image/jpeg"
