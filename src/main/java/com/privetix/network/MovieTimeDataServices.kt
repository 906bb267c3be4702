/*
 * Declares the app's HTTP API as a Retrofit interface of suspend functions, each a POST whose
 * arguments travel as URL query parameters, plus path segments for the seat, transaction and
 * cinema calls, and whose JSON reply Gson parses into the named response model. Callers get a
 * Response wrapper, so they must check the HTTP status before reading body(). Most calls share the
 * av, did and pt values, and several reuse a response model. The companion's invoke builds an
 * OkHttp client with long timeouts and body-level logging that masks credential query values. It
 * then binds this interface to a base URL taken from a system property.
 */
package com.privetix.network

import com.privetix.models.CinemaResponse
import com.privetix.models.CinemaSessionResponse
import com.privetix.models.CitiesResponse
import com.privetix.models.ComingSoonResponse
import com.privetix.models.ContactUSResponse
import com.privetix.models.EditProfileResponse
import com.privetix.models.ExtendTranscation
import com.privetix.models.FoodDataResponse
import com.privetix.models.ForgotResponse
import com.privetix.models.GuestRegisterResponse
import com.privetix.models.InitTransResponse
import com.privetix.models.LoginResponse
import com.privetix.models.MovieDetailsResponse
import com.privetix.models.MovieResponse
import com.privetix.models.MyTicketResponse
import com.privetix.models.OfferDetailsResponse
import com.privetix.models.OffersResponse
import com.privetix.models.PaymentModeResponse
import com.privetix.models.PaymentStatusRes
import com.privetix.models.PaytmHmac
import com.privetix.models.ProfileDataResponse
import com.privetix.models.PromoResponse
import com.privetix.models.QuickBiteResponse
import com.privetix.models.ReserveSeatResponse
import com.privetix.models.ResetPasswordResponse
import com.privetix.models.SaveCityResponse
import com.privetix.models.SaveFoodResponse
import com.privetix.models.SearchResponse
import com.privetix.models.SeatLayoutResponse
import com.privetix.models.SendOTPResponse
import com.privetix.models.SetFoodResponse
import com.privetix.models.SetPrefrencesResponse
import com.privetix.models.ShowSessionResponse
import com.privetix.models.SplashResponse
import com.privetix.models.TicketDetailResponse
import com.privetix.models.TicketResponse
import com.privetix.models.VerifyOTPResponse

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime. Every method is suspend, so it can only be
 * called from a coroutine.
 */
interface MovieTimeDataServices
{
    // All seven values go in the query string and are URL-encoded by Retrofit, and no body is
    // sent. The order here is av, pt, did, not the av, did, pt order of most calls.
    @POST("api/user/guest/register")
    suspend fun guestRegister(@Query("email")email:String,
                          @Query("name")name:String,
                          @Query("mobile")mobile:String,
                          @Query("city")city:String,
                          @Query("av")av:String,
                          @Query("pt")pt:String,
                          @Query("did")did:String): Response<GuestRegisterResponse>

    // The authcode and password values are replaced by the mask in this client's log output
    // through redactCredentials.
    @POST("api/user/resetpassword")
    suspend fun resetPassword(@Query("av")av:String,
                              @Query("did")did:String,
                              @Query("pt")pt:String,
                              @Query("mobile")mobile:String,
                              @Query("email")email:String,
                              @Query("authcode")authcode:String,
                              @Query("password")password:String): Response<ResetPasswordResponse>


    // Unlike most calls it sends no did, and pt comes before av. The otp value is masked in log
    // lines.
    @POST("api/user/mVerify")
    suspend fun verifyOTP(@Query("mobile")mobile:String,@Query("otp")otp:String,@Query("pt")pt:String
                          ,@Query("av")av:String): Response<VerifyOTPResponse>

    // Needs only the mobile number on top of the shared av, did and pt values.
    @POST("api/user/new/resendotp")
    suspend fun resendOTP(@Query("av")av:String,
                          @Query("did")did:String,
                          @Query("pt")pt:String,
                          @Query("mobile")mobile:String): Response<SendOTPResponse>


    // Parses into the same LoginResponse as login. The otp value is masked in logs, but
    // otp_required is not, because the redaction pattern needs '=' right after 'otp'.
    @POST("api/user/new/register")
    suspend fun register(@Query("av")av:String
                         ,@Query("did")did:String
                         ,@Query("pt")pt:String
                         ,@Query("city")city:String
                         ,@Query("mobile")mobile:String
                         ,@Query("password")password:String
                         ,@Query("gender")gender:String
                         ,@Query("profile_pic")profile_pic:String
                         ,@Query("otp")otp:String
                         ,@Query("otp_required")otp_required:String
                         ,@Query("social_type")social_type:String
                         ,@Query("dob")dob:String
                         ,@Query("socialid")socialid:String
                         ,@Query("name")name:String
                         ,@Query("email")email:String): Response<LoginResponse>

    // The argument named bookingid is sent as the "file" query value, as text in the URL rather
    // than as a multipart part.
    @POST("api/user/uploadimage")
    suspend fun uploadImage(@Query("av")av:String
                         ,@Query("did")did:String
                         ,@Query("pt")pt:String
                         ,@Query("userid")userid:String
                         ,@Query("file")bookingid:String): Response<TicketResponse>

    // Sends both mobile and email together with the shared trio.
    @POST("api/user/forgotpassword")
    suspend fun forgotPassword(@Query("av")av:String
                               ,@Query("did")did:String
                               ,@Query("pt")pt:String
                               ,@Query("mobile")mobile:String
                               ,@Query("email")email:String): Response<ForgotResponse>

    // Only the password value is masked in log lines. City is sent with the credentials.
    @POST("api/user/new/login")
    suspend fun login(@Query("av")av:String
                      ,@Query("did")did:String
                      ,@Query("pt")pt:String
                      ,@Query("city")city:String
                      ,@Query("mobile")mobile:String
                      ,@Query("password")password:String): Response<LoginResponse>

    // Identifies the transaction by cinemacode, transid and bookingid together. The reply type is
    // JSONObject rather than a model class.
    @POST("api/trans/canceltrans")
    suspend fun cancelTrans(@Query("av")av:String
                             ,@Query("did")did:String
                             ,@Query("pt")pt:String
                             ,@Query("userid")userid:String
                             ,@Query("cinemacode")cinemacode:String
                             ,@Query("transid")transid:String
                             ,@Query("bookingid")bookingid:String): Response<JSONObject>

    // Sends booktype and cinemacode with the userid. The reply is parsed into PaymentModeResponse.
    @POST("api/trans/getpaymode")
    suspend fun getPaymode(@Query("av")av:String
                           ,@Query("did")did:String
                           ,@Query("pt")pt:String
                           ,@Query("userid")userid:String
                           ,@Query("booktype")booktype:String
                           ,@Query("cinemacode")cinemacode:String): Response<PaymentModeResponse>

    // The leading slash makes Retrofit resolve this path from the host root, so any path segment
    // in the base URL is dropped. With the default base URL, which has no path, the result is the
    // same.
    @POST("/api/payment/paytmex/hmac")
    suspend fun paytmHmac(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("userid")userid:String
                          ,@Query("bookingid")bookingid:String
                          ,@Query("booktype")booktype:String
                          ,@Query("transid")transid:String
                          ,@Query("unpaid")unpaid:String
                          ,@Query("ptype")ptype:String): Response<PaytmHmac>

    // Sends no userid. The booking is named only by bookingid with booktype.
    @POST("api/payment/paytmex/status")
    suspend fun checkStatus(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("booktype")booktype:String
                            ,@Query("bookingid")bookingid:String): Response<PaymentStatusRes>

    // The argument named bookingid goes out under the query key bookid, not bookingid as in the
    // neighbouring calls.
    @POST("api/history/foodstatus")
    suspend fun printFood(@Query("av")av:String
                         ,@Query("did")did:String
                         ,@Query("pt")pt:String
                         ,@Query("userid")userid:String
                         ,@Query("bookid")bookingid:String): Response<TicketResponse>

    // Shares TicketResponse with uploadImage, printFood and myTicketSingle, so a change to that
    // model affects all four.
    @POST("api/trans/ticketBooked")
    suspend fun printTicket(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("userid")userid:String
                          ,@Query("bookingid")bookingid:String
                          ,@Query("booktype")booktype:String): Response<TicketResponse>

    // Takes the same arguments as printFood, but the booking value is sent under the key
    // bookingid.
    @POST("api/history/myticketsingle")
    suspend fun myTicketSingle(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("userid")userid:String
                          ,@Query("bookingid")bookingid:String): Response<TicketResponse>
    // Sends city with userid, and the reply is parsed into MyTicketResponse rather than the
    // single-ticket model.
    @POST("api/history/myticketnew")
    suspend fun myTicket(@Query("av")av:String
                              ,@Query("did")did:String
                              ,@Query("pt")pt:String
                              ,@Query("userid")userid:String
                              ,@Query("city")city:String): Response<MyTicketResponse>
    // The argument named lat is sent as mid and the one named lng as type. Callers must pass the
    // mid and type values in those positions, not coordinates.
    @POST("api/content/getmovie")
    suspend fun movieDetails(@Query("av")av:String
                              ,@Query("did")did:String
                              ,@Query("pt")pt:String
                              ,@Query("city")city:String
                              ,@Query("userid")userid:String
                              ,@Query("mid")lat:String
                              ,@Query("type")lng:String): Response<MovieDetailsResponse>

    // Fifteen non-null strings. Retrofit drops a query value only when it is null, so an empty
    // filter still goes out as an empty value, such as date=.
    @POST("api/content/msessionsnewfilters")
    suspend fun showSession(@Query("av")av:String
                             ,@Query("did")did:String
                             ,@Query("pt")pt:String
                             ,@Query("city")city:String
                             ,@Query("userid")userid:String
                             ,@Query("mid")mid:String
                             ,@Query("lat")lat:String
                             ,@Query("lng")lng:String
                             ,@Query("date")date:String
                             ,@Query("time")time:String
                             ,@Query("special")special:String
                             ,@Query("price")price:String
                             ,@Query("format")format:String
                             ,@Query("lang")lang:String
                             ,@Query("cinetype")cinetype:String): Response<ShowSessionResponse>
    // Mirrors showSession parameter for parameter, with cid in place of mid, and parses into
    // CinemaSessionResponse.
    @POST("api/content/csessionsfilters")
    suspend fun cinemaSession(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("city")city:String
                            ,@Query("userid")userid:String
                            ,@Query("cid")cid:String
                            ,@Query("lat")lat:String
                            ,@Query("lng")lng:String
                            ,@Query("date")date:String
                            ,@Query("time")time:String
                            ,@Query("special")special:String
                            ,@Query("price")price:String
                            ,@Query("format")format:String
                            ,@Query("lang")lang:String
                            ,@Query("cinetype")cinetype:String): Response<CinemaSessionResponse>

    // Sends lang alongside city and userid.
    @POST("api/content/comingsoon")
    suspend fun comingSoon(@Query("av")av:String
                             ,@Query("did")did:String
                             ,@Query("pt")pt:String
                             ,@Query("city")city:String
                             ,@Query("userid")userid:String
                             ,@Query("lang")lang:String): Response<ComingSoonResponse>

    // Here lng comes before lat, the reverse of showSession, cinemaSession and cinemaList.
    // Positional callers must match this order.
    @POST("api/content/cities")
    suspend fun getCities(@Query("av")av:String
                           ,@Query("did")did:String
                           ,@Query("pt")pt:String
                           ,@Query("lng")lng:String
                           ,@Query("lat")lat:String
                           ,@Query("notifyid")notifyid:String
                           ,@Query("userid")userid:String): Response<CitiesResponse>

    // The argument named notifyid is sent as the city value.
    @POST("api/content/setcity")
    suspend fun setCity(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("city")notifyid:String
                          ,@Query("userid")userid:String): Response<SaveCityResponse>

    // The only method here that declares headers. Its values still travel in the query string.
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("api/content/splashtxt")
    suspend fun getSplashText(@Query("av")av:String
                               ,@Query("did")did:String
                               ,@Query("pt")pt:String
                               ,@Query("city")city:String): Response<SplashResponse>

    // The argument named searchFilter is sent as text. Retrofit URL-encodes any spaces and symbols
    // in it.
    @POST("api/content/search")
    suspend fun search(@Query("av")av:String
                       ,@Query("did")did:String
                       ,@Query("pt")pt:String
                       ,@Query("userid")userid:String
                       ,@Query("city")city:String
                       ,@Query("text")searchFilter:String): Response<SearchResponse>

    // Like every value here, upbooking is sent as a string. Callers convert any other type before
    // the call.
    @POST("api/content/nowshowingnew2")
    suspend fun movieData(@Query("av")av:String
                       ,@Query("did")did:String
                       ,@Query("pt")pt:String
                       ,@Query("city")city:String
                       ,@Query("userid")userid:String
                       ,@Query("upbooking")upbooking:String): Response<MovieResponse>

    // The leading slash resolves the path from the host root, as in paytmHmac. is_like travels as
    // a string.
    @POST("/api/user/setprefrenences")
    suspend fun setPrefrenences(@Query("av")av:String
                                ,@Query("did")did:String
                                ,@Query("pt")pt:String
                                ,@Query("userid")userid:String
                                ,@Query("id")id:String
                                ,@Query("type")type:String
                                ,@Query("is_like")is_like:String): Response<SetPrefrencesResponse>

    // This path has no leading slash, unlike setPrefrenences, so it resolves under any path in the
    // base URL.
    @POST("api/user/getprefrenences")
    suspend fun getPrefrenences(@Query("av")av:String
                                ,@Query("did")did:String
                                ,@Query("pt")pt:String
                                ,@Query("city")city:String
                                ,@Query("userid")userid:String): Response<ProfileDataResponse>

    // The leading slash resolves from the host root. The argument named is_like is sent as email.
    @POST("/api/user/editprofile")
    suspend fun editProfile(@Query("av")av:String
                                ,@Query("did")did:String
                                ,@Query("pt")pt:String
                                ,@Query("userid")userid:String
                                ,@Query("name")name:String
                                ,@Query("mobile")mobile:String
                                ,@Query("email")is_like:String
                                ,@Query("dob")dob:String
                                ,@Query("doa")doa:String
                                ,@Query("gender")gender:String
                                ,@Query("mstatus")mstatus:String): Response<EditProfileResponse>

    // foods, seat and audi are single strings, so the caller must turn any list into text first.
    @POST("api/trans/setfood")
    suspend fun setFood(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("userid")userid:String
                            ,@Query("transid")transid:String
                            ,@Query("cinemacode")cinemacode:String
                            ,@Query("foods")foods:String
                            ,@Query("seat")seat:String
                            ,@Query("audi")audi:String): Response<SetFoodResponse>

    // the second argument is sent as "pt" and the third as "did"
    @POST("api/payment/promocode")
    suspend fun applyPromo(@Query("av")av:String
                        ,@Query("pt")did:String
                        ,@Query("did")pt:String
                        ,@Query("userid")userid:String
                        ,@Query("bookingid")bookingid:String
                        ,@Query("booktype")booktype:String
                        ,@Query("transid")transid:String
                        ,@Query("promocode")promocode:String): Response<PromoResponse>

    // the second argument is sent as "pt" and the third as "did"
    @POST("api/payment/pcrollback")
    suspend fun promoRollback(@Query("av")av:String
                           ,@Query("pt")did:String
                           ,@Query("did")pt:String
                           ,@Query("userid")userid:String
                           ,@Query("bookingid")bookingid:String
                           ,@Query("booktype")booktype:String
                           ,@Query("mobile")mobile:String): Response<SetFoodResponse>

    // The comment text rides in the URL, since there is no body, so long comments make the request
    // line longer.
    @POST("api/contactus")
    suspend fun contactUS(@Query("av")av:String
                              ,@Query("did")did:String
                              ,@Query("pt")pt:String
                              ,@Query("ctype")ctype:String
                              ,@Query("mobile")mobile:String
                              ,@Query("comment")comment:String
                              ,@Query("email")email:String): Response<ContactUSResponse>

    // Here lat comes before lng, as in showSession, the opposite of getCities.
    @POST("api/content/alltheater")
    suspend fun cinemaList(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("city")city:String
                            ,@Query("userid")userid:String
                            ,@Query("lat")lat:String
                            ,@Query("lng")lng:String): Response<CinemaResponse>

    // Argument names and query keys are shifted: city is sent as userid, userid as bookingid and
    // lat as ccode. Callers must pass values by position with this mapping in mind.
    @POST("api/food/getfoods")
    suspend fun getFoods(@Query("av")av:String
                           ,@Query("did")did:String
                           ,@Query("pt")pt:String
                           ,@Query("userid")city:String
                           ,@Query("bookingid")userid:String
                           ,@Query("ccode")lat:String
                           ,@Query("seat")seat:String
                           ,@Query("audi")audi:String
                           ,@Query("type")type:String
                           ,@Query("cbookid")cbookid:String): Response<FoodDataResponse>

    // fb_totalprice and pickupdate are plain strings, so the caller does any number or date
    // formatting.
    @POST("api/food/savefoods")
    suspend fun saveFoods(@Query("av")av:String
                         ,@Query("did")did:String
                         ,@Query("pt")pt:String
                         ,@Query("userid")userid:String
                         ,@Query("fb_itemStrDescription")fb_itemStrDescription:String
                         ,@Query("cinemacode")cinemacode:String
                         ,@Query("pickupdate")pickupdate:String
                         ,@Query("seat")seat:String
                         ,@Query("audi")audi:String
                         ,@Query("type")type:String
                         ,@Query("fb_totalprice")fb_totalprice:String
                         ,@Query("cbookid")cbookid:String): Response<SaveFoodResponse>

    // Shares TicketDetailResponse with tckDetails, but is keyed by pktransid instead of booking
    // and transaction ids.
    @POST("api/food/fooddetails")
    suspend fun foodDetails(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("userid")userid:String
                          ,@Query("pktransid")pktransid:String): Response<TicketDetailResponse>

    // Sends doreq together with the bookingid, cinemacode and transid values.
    @POST("api/trans/tckdetails")
    suspend fun tckDetails(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("userid")userid:String
                            ,@Query("bookingid")bookingid:String
                            ,@Query("cinemacode")cinemacode:String
                            ,@Query("transid")transid:String
                            ,@Query("doreq")doreq:String): Response<TicketDetailResponse>

    // The argument named city is sent as the userid value.
    @POST("api/deals/mobile")
    suspend fun getOffers(@Query("av")av:String
                           ,@Query("did")did:String
                           ,@Query("pt")pt:String
                           ,@Query("userid")city:String) : Response<OffersResponse>

    // Sends an id value in addition to the userid that getOffers sends.
    @POST("api/deals/mdetail")
    suspend fun getOffersDetails(@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("userid")userid:String
                          ,@Query("id")id:String): Response<OfferDetailsResponse>

    // Gson supplies no query converter, so Retrofit turns the JSONObject into its toString() JSON
    // text. That text is then URL-encoded into the reserve value.
    @POST("api/trans/reserveseats")
    suspend fun reserveSeat(@Query("av")av:String
                                 ,@Query("did")did:String
                                 ,@Query("pt")pt:String
                                 ,@Query("reserve")reserve:JSONObject): Response<ReserveSeatResponse>

    // Takes the same identifying values as cancelTrans: cinemacode, transid and bookingid.
    @POST("api/trans/extendtrans")
    suspend fun extendTime(@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("userid")userid:String
                            ,@Query("cinemacode")cinemacode:String
                            ,@Query("transid")transid:String
                            ,@Query("bookingid")bookingid:String): Response<ExtendTranscation>



    // cinemaid and showid fill the path placeholders and are encoded as path segments. The
    // argument named city is sent as screenid and lat as cdate.
    @POST("api/trans/initTrans/{cinemaid}/{showid}")
    suspend fun initTrans(@Path("cinemaid")cinemaid:String
                                ,@Path("showid")showid:String
                                ,@Query("av")av:String
                          ,@Query("did")did:String
                          ,@Query("pt")pt:String
                          ,@Query("screenid")city:String
                          ,@Query("cdate")lat:String): Response<InitTransResponse>
    // Uses the same path placeholders as initTrans. The argument named userid is sent as bundle,
    // between screenid and cdate.
    @POST("api/trans/getseatlayoutnew/{cinemaid}/{showid}")
    suspend fun getSeatLayout(@Path("cinemaid")cinemaid:String
                              ,@Path("showid")showid:String
                              ,@Query("av")av:String
                              ,@Query("did")did:String
                              ,@Query("pt")pt:String
                              ,@Query("screenid")city:String
                              ,@Query("bundle")userid:String
                              ,@Query("cdate")lat:String): Response<SeatLayoutResponse>

    // The leading slash resolves from the host root, and the argument named cinemaid fills {id}.
    @POST("/api/content/cinemaster/{id}")
    suspend fun cineMaster(@Path("id")cinemaid:String,@Query("av")av:String
                            ,@Query("did")did:String
                            ,@Query("pt")pt:String
                            ,@Query("lat")lat:String
                            ,@Query("lng")lng:String
                            ,@Query("city")city:String): Response<QuickBiteResponse>

    // Holds the factory, so callers write MovieTimeDataServices(url) as if calling a constructor.
    companion object
    {
        // Builds a new OkHttpClient and Retrofit instance on each call, so separate instances do
        // not share a connection pool. The base URL comes from the privetix.api.url system
        // property, or the built-in address when it is unset.
        operator fun invoke(url:String): MovieTimeDataServices
        {
            println("String::=> $url")
            val okHttpClient = OkHttpClient.Builder()
            // Read and connect timeouts are 60 seconds each. The write timeout stays at OkHttp's
            // default.
            okHttpClient.readTimeout(60, TimeUnit.SECONDS)
            okHttpClient.connectTimeout(60, TimeUnit.SECONDS)

            // Each log message passes through redactCredentials before the default logger writes
            // it, so the request line that carries the query string is masked.
            val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                HttpLoggingInterceptor.Logger.DEFAULT.log(redactCredentials(message))
            })
            // BODY level logs request and response lines, headers and bodies.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            // Added as an application interceptor, so it logs each call once, before OkHttp
            // follows any redirect.
            okHttpClient.addInterceptor(interceptor)

            // Retrofit rejects a base URL that does not end in '/'. The Gson factory parses every
            // reply into the declared model type.
            return Retrofit.Builder().client(okHttpClient.build())
                    .baseUrl(System.getProperty("privetix.api.url", "https://api.ticketing.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MovieTimeDataServices::class.java)
        }

        // Group 1 keeps the ? or & and the key with its '='. The value runs up to the next & or
        // whitespace. Example: ?av=1&password=abc&city=x becomes ?av=1&password=██&city=x. Keys
        // must match exactly, so otp_required=1 or newpassword=x are left unchanged.
        private val credentialQueryParams = Regex("([?&](?:password|authcode|otp)=)[^&\\s]*")

        // $1 in the replacement restores the captured prefix, so only the value itself is swapped
        // for the mask.
        private fun redactCredentials(message: String): String =
            credentialQueryParams.replace(message, "$1██")
    }
}
