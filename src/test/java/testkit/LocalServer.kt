/*
 * Each request, on HttpServer's own thread, is recorded in requests and answered with the head of
 * replies. A test therefore queues replies before the app calls and takes requests afterwards to
 * check them.
 */
package testkit

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** An HTTP server on 127.0.0.1 that answers queued replies in order and records each request. */
class LocalServer : Closeable {

    class Request(val method: String, val path: String, private val headers: Map<String, List<String>>, val body: String) {
        /**
         * Names match ignoring case, and a repeated header gives only its first value.
         */
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.first()
    }

    private val replies = LinkedBlockingQueue<Pair<Int, String>>()
    private val requests = LinkedBlockingQueue<Request>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            requests.add(Request(ex.requestMethod, ex.requestURI.toString(), ex.requestHeaders, ex.requestBody.readBytes().decodeToString()))
            // With no reply queued, the request gets 404 and an empty body.
            val (code, body) = replies.poll() ?: (404 to "")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            // HttpServer reads a length of 0 as chunked and -1 as no body, so an empty reply goes
            // out as -1.
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    fun reply(code: Int, body: String = "") = apply { replies.add(code to body) }

    fun take(): Request = requests.poll(5, TimeUnit.SECONDS) ?: error("no request arrived")

    /**
     * This counts only requests not yet taken, since take removes them from the queue.
     */
    val requestCount: Int get() = requests.size

    override fun close() = http.stop(0)
}
