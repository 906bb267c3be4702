/*
 * Runs Repositories over MovieTimeDataServices against a MockWebServer bound to loopback, and
 * checks both the request the client builds and how each reply becomes a Result. setUp starts the
 * server on a free port and sets the privetix.api.url system property to its root URL before any
 * test builds a Repositories. tearDown clears that property and stops the server. Each test queues
 * canned replies in the order its calls will use them, then calls the suspending repository
 * methods inside runBlocking.
 */
package com.privetix.network

import com.privetix.models.InitTransResponse
import com.privetix.models.SeatLayoutResponse

import java.net.InetAddress

import kotlinx.coroutines.runBlocking

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Repositories -> MovieTimeDataServices -> SafeApiRequest against a local HTTP server.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * JUnit makes a new instance for each test method, so queued replies and recorded requests
     * never carry over from one test to the next.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // This must run before repositories() is called; every test builds its client after setUp,
        // so the client sees this address.
        System.setProperty("privetix.api.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Clearing the property stops a later test from picking up an address whose server has
        // been shut down.
        System.clearProperty("privetix.api.url")
        server.shutdown()
    }

    /**
     * A new Repositories is built on every call, after setUp has set the property, using an empty
     * string as the argument to invoke.
     */
    private fun repositories() = Repositories(MovieTimeDataServices.invoke(""))

    /**
     * Fixed arguments shared by three tests, so each of those tests varies only the reply the
     * server queues.
     */
    private suspend fun seatLayout() =
        repositories().getSeatLayout("C12", "S34", "2.3", "device-1", "ANDROID", "5", "false", "today")

    @Test
    fun initTransSendsItsValuesInTheirSlots() = runBlocking {
        // The only reply queued, so the request that takeRequest returns below is the one
        // initTrans sent.
        server.enqueue(MockResponse().setBody(
            """{"code":10001,"msg":"","result":"success","output":{"et":"10","at":"2","transid":"T77"}}"""))

        // the order MTSeatLayoutActivity -> SeatLayoutViewModel.initTrans passes them
        val result = repositories().initTrans("C12", "S34", "2.3", "device-1", "ANDROID", "5", "Mon Jun 03")

        // initTrans has already finished, so this returns the recorded request at once instead of
        // waiting.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        val url = request.requestUrl!!
        // The two ids travel as path segments after api/trans/initTrans, and the other five values
        // travel as query parameters.
        assertEquals(listOf("api", "trans", "initTrans", "C12", "S34"), url.pathSegments)
        assertEquals("2.3", url.queryParameter("av"))
        assertEquals("device-1", url.queryParameter("did"))
        assertEquals("ANDROID", url.queryParameter("pt"))
        assertEquals("5", url.queryParameter("screenid"))
        assertEquals("Mon Jun 03", url.queryParameter("cdate"))
        // If the result is an Error, this cast throws and the test fails before any field check.
        val output = (result as Result.Success<InitTransResponse>).data.output
        assertEquals("T77", output.transid)
        // et arrives as the JSON string "10", so the check is that it parses to the number 10.
        assertEquals(10, output.et.toInt())
    }

    @Test
    fun seatLayoutBodyArrivesAsTheModel() = runBlocking {
        // One price code (GL) and one row (A) holding a single seat, so index 0 and the GL key
        // address everything that is checked.
        server.enqueue(MockResponse().setBody("""{"code":10001,"msg":"ok","result":"success",
            "output":{"priceList":{"GL":{"price":"250.00","priceCode":"0001"}},
            "rows":[{"n":"A","c":"GL","s":[{"b":"B1","c":"GL","s":1,"sn":"A1","st":1,"hc":false,"bu":false,"cos":true}]}]}}"""))

        val data = (seatLayout() as Result.Success<SeatLayoutResponse>).data
        assertEquals(10001, data.code)
        assertEquals("success", data.result)
        assertEquals("250.00", data.output.priceList["GL"]!!.price)
        assertEquals("0001", data.output.priceList["GL"]!!.priceCode)
        val row = data.output.rows[0]
        assertEquals("A", row.n)
        val seat = row.s[0]
        assertEquals("A1", seat.sn)
        assertEquals(1, seat.s)
        assertEquals(true, seat.cos)
        assertEquals("B1", seat.b)
    }

    @Test
    fun nonSuccessReplyBecomesAnErrorWithItsCodeAndMessage() = runBlocking {
        // Two replies are queued and the two seatLayout calls below use them in order: a JSON
        // error body first, then a plain-text body.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"code":404,"msg":"Show not found","result":"error"}"""))
        server.enqueue(MockResponse().setResponseCode(503).setBody("busy"))

        // The JSON body gives Error(404, "Show not found"), while the non-JSON "busy" body gives
        // the fixed message "Server Error" with code 503; assertEquals compares the Error values
        // by equality.
        assertEquals(Result.Error(404, "Show not found"), seatLayout())
        assertEquals(Result.Error(503, "Server Error"), seatLayout())
    }

    @Test
    fun refusedConnectionIsNoInternet() = runBlocking {
        // The URL is taken while the server still runs, so the property can point at an address
        // that no longer accepts connections.
        val url = server.url("/").toString()
        server.shutdown()
        System.setProperty("privetix.api.url", url)

        // A refused connection is expected to give code 1 and not an HTTP status.
        assertEquals(Result.Error(1, "No internet connection"), seatLayout())
    }
}
