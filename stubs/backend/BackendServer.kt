// Stand-in for the app's backend (a game's server): a small HTTP server on loopback answering every endpoint the
// app's API interfaces name, from state kept in memory and the config file beside it (backend/config.json).
// Answers are {"code":0,"message":"ok","result":...}; user endpoints need a known access key among the request's
// header or query values, else 401.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

class BackendServer(port: Int = 0) {
    class Account(val userId: Long, val accessKey: String) {
        var wxCode = ""
        var balance = 0
        val records = ArrayList<JsonObject>()
    }

    private val gson = Gson()
    private val config: JsonObject = javaClass.getResourceAsStream("/backend/config.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accounts = LinkedHashMap<String, Account>()
    private val verifiedIds = ArrayList<String>()

    /** Bodies of the uploads and reports received, by path. */
    val received = LinkedHashMap<String, MutableList<String>>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, envelope(500, e.toString(), null))
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        if (path.startsWith("files/")) return replyBytes(exchange, path)
        received.getOrPut(path) { ArrayList() }.add(body)
        val account = caller(exchange)
        val result: Any? = when (path) {
            "middle/loginByKey" -> accountFor("key:$body").let { mapOf("accessKey" to it.accessKey) }
            "middle/bindWechat" -> (account ?: accountFor("wechat:$body")).also { it.wxCode = body }
                .let { mapOf("accessKey" to it.accessKey) }
            "middle/uploadPkgList", "middle/reportRisk", "middle/reportUserInfo", "common/reportOnline" -> emptyMap<String, Any>()
            "middle/uploadLbs" -> true
            "middle/queryLock" -> config["lock"]
            "middle/queryMode" -> mapOf("code" to config["mode"].asInt)
            "common/config" -> config["commonConfig"]
            "common/version" -> withBase(config["version"])
            "common/fakeVideos" -> withBase(config["fakeVideos"])
            "common/realName" -> realName()
            "" -> return reply(exchange, 200, gson.toJson(verifyIdCard(body)))
            "user/message", "invite/shareUrl", "cooperation/cash/page", "cooperation/cash", "cooperation/cash/record", "look/ad/video" ->
                if (account == null) return reply(exchange, 401, envelope(401, "token expired", null))
                else userAnswer(path, account, query(exchange))
                    ?: return reply(exchange, 200, envelope(1001, "insufficient balance", null))
            else -> return reply(exchange, 404, envelope(404, "no such endpoint: $path", null))
        }
        reply(exchange, 200, envelope(0, "ok", result))
    }

    private fun userAnswer(path: String, account: Account, query: Map<String, String>): Any? = when (path) {
        "user/message" -> mapOf(
            "userData" to mapOf(
                "userId" to account.userId, "nickName" to "Player${account.userId}", "photoUrl" to "",
                "anonymousUser" to account.wxCode.isEmpty(), "userGrade" to 1 + account.records.size
            )
        )
        "invite/shareUrl" -> withBase(config["share"]).asJsonObject.apply {
            addProperty("url", get("url").asString + "?inviter=" + account.userId)
            addProperty("userId", account.userId.toString())
            addProperty("nickName", "Player${account.userId}")
        }
        "cooperation/cash/page" -> mapOf("amount" to account.balance, "productList" to config["products"])
        "cooperation/cash" -> config["products"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == query["productId"] && it["cash"].asInt <= account.balance }
            ?.let { product ->
                val cash = product["cash"].asInt
                account.balance -= cash
                val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
                account.records.add(JsonObject().apply {
                    addProperty("amount", cash)
                    addProperty("channel", 1)
                    addProperty("createTime", now)
                    addProperty("status", 0)
                    addProperty("title", "Withdraw ${product["id"].asInt}")
                    addProperty("updateTime", now)
                })
                emptyMap<String, Any>()
            }
        "cooperation/cash/record" -> account.records
        else -> config["videoReward"].asInt.let { reward ->
            account.balance += reward
            mapOf("reward" to reward)
        }
    }

    private fun accountFor(key: String) = accounts.getOrPut(key) {
        Account(1000L + accounts.size, "ak-" + UUID.randomUUID()).apply { balance = config["startBalance"].asInt }
    }

    /** The account whose access key is one of the request's header or query values. */
    private fun caller(exchange: HttpExchange): Account? {
        val values = exchange.requestHeaders.values.flatten() + query(exchange).values
        return accounts.values.firstOrNull { it.accessKey in values }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery?.split('&')?.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        } ?: emptyMap()

    private fun realName() = mapOf(
        "isShow" to verifiedIds.isEmpty(),
        "adultSymbol" to verifiedIds.lastOrNull()?.let { isAdult(it) },
        "isChannelMatch" to config["realNameChannelMatch"].asBoolean
    )

    /** Accepts the request when one of its JSON values is a valid 18-digit ID card number. */
    private fun verifyIdCard(body: String): Map<String, Any> {
        val values = runCatching { JsonParser.parseString(body) }.getOrNull()
            ?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.map { it.value.toString().trim('"') } ?: emptyList()
        val idCard = values.firstOrNull { isIdCard(it) }
            ?: return mapOf("message" to "invalid id card", "success" to false)
        verifiedIds.add(idCard)
        return mapOf("message" to "verified", "success" to true)
    }

    private fun isIdCard(id: String): Boolean {
        if (!Regex("\\d{17}[\\dXx]").matches(id)) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }

    private fun isAdult(id: String): Boolean {
        val birth = SimpleDateFormat("yyyyMMdd", Locale.US).parse(id.substring(6, 14))!!
        return Date().time - birth.time >= 18L * 365 * 24 * 3600 * 1000
    }

    private fun withBase(element: JsonElement): JsonElement =
        JsonParser.parseString(element.toString().replace("{base}", url))

    private fun envelope(code: Int, message: String, result: Any?) =
        gson.toJson(mapOf("code" to code, "message" to message, "result" to result))

    private fun reply(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Plain files for downloads: bytes derived from the file name. */
    private fun replyBytes(exchange: HttpExchange, path: String) {
        val bytes = ByteArray(4096) { (path.hashCode() + it).toByte() }
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
