/*
 * One context handles every path: each request is recorded first, then the reply is chosen by
 * counting recorded requests on that path, so the n-th hit gets the n-th queued reply. Unknown
 * paths get 404 with "{}".
 */
package com.landeto.gdkitx

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * An HTTP server on localhost (ephemeral port) answering each path with queued (code, body)
 * replies, the last one repeating, and recording the requests it gets.
 */
class LoopbackServer(private val replies: Map<String, List<Pair<Int, String>>>) : AutoCloseable {
    data class Request(val method: String, val pathAndQuery: String, val headers: Map<String, String>, val body: String)

    val requests = mutableListOf<Request>()
    /**
     * Port 0 lets the system choose a free port; read it through port.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Names are lowercased and repeated values comma-joined, so lookups ignore case.
            val headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") }.mapKeys { it.key.lowercase() }
            synchronized(requests) {
                requests += Request(exchange.requestMethod, exchange.requestURI.toString(), headers, exchange.requestBody.readBytes().decodeToString())
            }
            val queue = replies[path] ?: listOf(404 to "{}")
            // With two replies queued, hits 1, 2 and 3 use indexes 0, 1 and 1.
            val (code, body) = queue[minOf(requests.count { it.pathAndQuery.substringBefore('?') == path } - 1, queue.size - 1)]
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
