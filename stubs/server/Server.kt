/*
 * Stand-in for the app's server, https://service.example/api/mobile/ (ServerEnvironment), which cannot be had here.
 * A small working replacement, built with the test classes and not into the app: the JDK's HttpsServer on
 * 127.0.0.1, port 443 (a self-signed certificate for service.example, kept beside this file), Gson for JSON in
 * the shapes of the app's NW* models and requests. It answers each call from its data (data.json beside this
 * file) and its state in memory; each job's calls stand in their own file (SignIn.kt, Feed.kt, ...).
 * Started by the start and the job tests (StubServer.start()), or alone: see main below.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A fault answered in the app's error body (NWError): the HTTP status, the server's error code and message. */
class ApiError(val http: Int, val code: String, message: String) : Exception(message)

/** One request: the path's parameters, the query, the JSON body and the user of the Token header. */
class Call(
    val method: String,
    val params: Map<String, String>,
    private val query: Map<String, List<String>>,
    val bytes: ByteArray,
    private val headers: Map<String, List<String>>
) {
    val text: String get() = bytes.decodeToString()

    /** The body as a JSON object (empty when there is none). */
    val body: JsonObject by lazy {
        if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    fun query(name: String): String? = query[name]?.firstOrNull()

    fun queryAll(name: String): List<String> = query[name].orEmpty()

    fun int(name: String): Int? = query(name)?.toIntOrNull()

    fun double(name: String): Double? = query(name)?.toDoubleOrNull()

    /** The user whose token the app sends; a missing or unknown token is refused as the app's wrong token. */
    val user: User
        get() = header("Token")?.let { State.userByToken(it) } ?: throw ApiError(401, "555", "Wrong token")

    /** The signed-in user, who must be the one that the path or the query names. */
    fun user(userId: String?): User = user.also {
        if (userId != null && userId != it.id) throw ApiError(401, "555", "Wrong token")
    }
}

private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Any?)

/**
 * The routes under /api/mobile/ and the running server. A handler answers an object that Gson writes as the
 * JSON body (null or Unit for an empty 200), throws [ApiError] for a fault, or gives a [Raw] answer.
 */
object StubServer {
    const val BASE = "/api/mobile/"
    const val HOST = "https://service.example"
    private val dir = File(System.getProperty("stub.server.dir") ?: "stubs/server")
    val gson: Gson = GsonBuilder().create()
    private val routes = mutableListOf<Route>()
    private var server: HttpsServer? = null
    private var stopper: Runnable? = null

    /** An answer that is not JSON: a picture, a page, a plain text. */
    class Raw(val status: Int, val type: String, val bytes: ByteArray)

    fun get(pattern: String, handler: (Call) -> Any?) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Any?) = add("POST", pattern, handler)
    fun put(pattern: String, handler: (Call) -> Any?) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Any?) = add("DELETE", pattern, handler)

    private fun add(method: String, pattern: String, handler: (Call) -> Any?) {
        routes += Route(method, pattern.split('/'), handler)
    }

    init {
        signIn()
        feed()
        places()
        placeCard()
        checkIn()
        payment()
        split()
        loyalty()
        history()
        profile()
        post("stub/stop") { Thread { stop() }.start() }
        get("images/{name}") { call ->
            val file = File(dir, "images/" + call.params["name"])
            if (!file.isFile) throw ApiError(404, "404", "No such picture")
            Raw(200, "image/png", file.readBytes())
        }
    }

    /** The URL of one of the stand-in's own pictures. */
    fun image(name: String?): String? = name?.let { "$HOST${BASE}images/$it" }

    /**
     * Starts the server once per class loader: one that a test of another Robolectric sandbox started (whose state this
     * loader cannot see) is stopped first; one that another process runs on the port is kept.
     */
    @Synchronized
    fun start(port: Int = 443) {
        if (server != null && System.getProperties()[RUNNING] === stopper) return
        // Robolectric loads the server's classes again in each sandbox: the one that stops it is a plain Runnable.
        (System.getProperties()[RUNNING] as? Runnable)?.run()
        State.load(File(dir, "data.json"))
        val keys = KeyStore.getInstance("PKCS12")
        File(dir, "service.example.p12").inputStream().use { keys.load(it, PASSWORD) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        // One that a test of another Robolectric sandbox started (whose state this loader cannot see) is asked to
        // stop; its port is freed a moment later: try again for up to 2 s.
        server = (1..20).firstNotNullOfOrNull { attempt ->
            try {
                HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            } catch (e: BindException) {
                if (attempt == 1) runCatching {
                    (java.net.URL("$HOST${BASE}stub/stop").openConnection() as java.net.HttpURLConnection).apply { requestMethod = "POST" }.responseCode
                }
                Thread.sleep(100)
                null
            }
        }?.apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newFixedThreadPool(4)
            createContext(BASE) { exchange -> handle(exchange) }
            start()
        } ?: return println("stub server: port $port is taken, the server there is used")
        val running = server!!
        stopper = Runnable { running.stop(0) }
        System.getProperties()[RUNNING] = stopper
        println("stub server: listening on https://127.0.0.1:$port$BASE")
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.getProperties().remove(RUNNING)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix(BASE).trimEnd('/')
        val bytes = exchange.requestBody.readBytes()
        val answer: Raw = try {
            val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
            val (route, params) = routes.asSequence()
                .filter { it.method == exchange.requestMethod }
                .mapNotNull { route -> match(route.segments, segments)?.let { route to it } }
                .firstOrNull() ?: throw ApiError(404, "404", "No such call: ${exchange.requestMethod} $path")
            val call = Call(exchange.requestMethod, params, query(exchange.requestURI.rawQuery), bytes, exchange.requestHeaders)
            when (val result = route.handler(call)) {
                is Raw -> result
                null, Unit -> Raw(200, JSON, ByteArray(0))
                is JsonElement -> Raw(200, JSON, result.toString().toByteArray())
                else -> Raw(200, JSON, gson.toJson(result).toByteArray())
            }
        } catch (e: ApiError) {
            val error = mapOf("code" to e.code, "httpStatusCode" to e.http, "message" to e.message)
            Raw(e.http, JSON, gson.toJson(error).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            Raw(500, JSON, gson.toJson(mapOf("code" to "500", "message" to e.toString())).toByteArray())
        }
        println("stub server: ${exchange.requestMethod} $path -> ${answer.status}")
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.bytes.isEmpty()) -1 else answer.bytes.size.toLong())
        exchange.responseBody.use { it.write(answer.bytes) }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    private const val RUNNING = "stub.server.running"
    private const val JSON = "application/json; charset=utf-8"
    private val PASSWORD = "stubserver".toCharArray()

    /** Runs the server alone, for a look with curl: `--resolve service.example:443:127.0.0.1 -k`. */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: 443)
    }
}
