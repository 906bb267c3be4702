/*
 * Exposes backend requests for accounts, cities, movies, sessions, seats, food, promos, payment
 * and tickets as suspend functions. Each one forwards its string arguments to the injected
 * MovieTimeDataServices inside apiRequest, which is inherited from SafeApiRequest. The api
 * reference is the only state kept, so no call depends on an earlier one. Most parameters default
 * to empty strings. Many functions pass the shared av, did and pt values to the service in a
 * different order from their own parameters.
 */
package com.privetix.network

import javax.inject.Inject

import org.json.JSONObject

/**
 * The api is supplied through the javax.inject constructor, so an injection framework builds this
 * class. Each function's result type is inferred from what apiRequest returns for the wrapped
 * call.
 */
class Repositories @Inject constructor(private val api: MovieTimeDataServices) : SafeApiRequest() {


    /**
     * Takes did before pt but forwards pt before did. Callers using named arguments are
     * unaffected. Reordering the lambda's arguments changes which value fills each slot of the
     * service call.
     */
    suspend fun getSplashText(av: String = "", did: String = "", pt: String = "", city: String = "") = apiRequest { api.getSplashText(av,  pt,did, city) }

    /**
     * Forwards pt before did, as in getSplashText. Omitted city, mobile or password values reach
     * the service as empty strings.
     */
    suspend fun login(av: String = "", did: String = "", pt: String = "",city: String = "",mobile: String = "",password: String = "") =
        apiRequest { api.login(av, pt, did, city, mobile, password) }

    /**
     * Forwards pt before did. A blank userid is still sent when the caller omits it.
     */
    suspend fun getPrefrenences(av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "") =
        apiRequest { api.getPrefrenences(av, pt, did, city, userid) }

    /**
     * id, type and isLike are forwarded after userid in that order, with pt before did.
     */
    suspend fun setPrefrenences(av: String = "", did: String = "", pt: String = "",userid: String = "",id: String = "",type: String = "",isLike: String = "") =
        apiRequest { api.setPrefrenences(av, pt, did, userid, id,type, isLike) }

    /**
     * dob, doa, gender and mstatus have no defaults, so every caller must pass them. A positional
     * call must also supply every earlier field, even though those fields have defaults.
     */
    suspend fun editProfile(
        av: String = "", did: String = "", pt: String = "", userid: String="", name: String="", mobile: String="", email: String="",
                       dob: String ,     doa: String, gender: String,    mstatus: String
    ) = apiRequest { api.editProfile(av, pt, did, userid, name, mobile, email, dob, doa, gender, mstatus) }

    /**
     * Both mobile and email are sent, and either may be left empty.
     */
    suspend fun forgotPassword(av: String = "", did: String = "", pt: String = "", mobile: String = "",email: String="") =
        apiRequest { api.forgotPassword(av, pt, did, mobile,email) }

    /**
     * Sends authcode and the new password after mobile and email. pt precedes did in the forwarded
     * call.
     */
    suspend fun resetPassword(av: String = "", did: String = "", pt: String = "", mobile: String = "",email: String="",authcode: String="",password: String="") =
        apiRequest { api.resetPassword(av, pt, did, mobile,email,authcode,password) }

    /**
     * Fifteen optional fields. A caller sets only the ones it needs, and the rest reach the
     * service as empty strings.
     */
    suspend fun register(
        av: String = "",
        did: String = "",
        pt: String = "",
        city: String = "",
        mobile: String = "",
        password: String = "",
        gender: String = "",
        profilepic: String = "",
        otp: String = "",
        otp_required: String = "",
        social_type: String = "",
        dob: String = "",
        socialid: String = "",
        name: String = "",
        email: String = ""
    ) = apiRequest {
        // The arguments follow the declaration order, except that pt and did are swapped.
        api.register(
            av, pt, did, city,
            mobile, password, gender,
            profilepic, otp, otp_required,
            social_type, dob, socialid, name,
            email
        )
    }

    /**
     * Named loginOTP, but it calls api.resendOTP with only mobile after the shared values.
     */
    suspend fun loginOTP(av: String = "", did: String = "", pt: String = "", mobile: String = "") =
        apiRequest { api.resendOTP(av, pt, did, mobile) }

    /**
     * Unlike most functions here, av, pt and did come last. They are forwarded in that order, with
     * pt before did.
     */
    suspend fun guestRegister(email: String="", name: String="",
                             mobile: String="",
                             city: String="",
                             av: String="",
                             pt: String="",
                             did: String="",) = apiRequest { api.guestRegister(email,name,mobile,city,av,pt,did) }

    /**
     * Sends no device id, only mobile, otp, pt and av in that order.
     */
    suspend fun verifyOTP(mobile: String = "", otp: String = "", pt: String = "", av: String = "") =
        apiRequest { api.verifyOTP(mobile, otp, pt, av) }


    /**
     * lng is forwarded before lat, followed by notifyid and userid. All of them may be blank.
     */
    suspend fun getCityList(av: String = "", did: String = "", pt: String = "",lng: String = "",lat: String = "",notifyid: String="",userid: String="") =
        apiRequest { api.getCities(av, pt, did, lng, lat,notifyid,userid) }


    /**
     * Forwards city then userid, with pt before did.
     */
    suspend fun saveCity(av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "") =
        apiRequest { api.setCity(av, pt, did, city,userid) }


    /**
     * upbooking is sent last, and it is empty unless the caller sets it.
     */
    suspend fun movieData(av: String = "", did: String = "", pt: String = "", city: String = "",userid: String = "",upbooking: String = "") =
        apiRequest { api.movieData(av, pt, did, city, userid,upbooking) }

    /**
     * lang follows userid, with pt before did.
     */
    suspend fun comingSoon(av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "",lang: String = "") =
        apiRequest { api.comingSoon(av, pt, did, city,userid,lang) }

    /**
     * Unlike getCityList, this forwards lat before lng.
     */
    suspend fun cinemaList(av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "",lat: String = "",
    lng: String = "") =
        apiRequest { api.cinemaList(av, pt, did, city,userid,lat,lng) }
    /**
     * mid and type identify the requested item and are sent after userid.
     */
    suspend fun movieDetails(av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "",mid: String = "",type: String = "") =
        apiRequest { api.movieDetails(av, pt, did, city,userid,mid,type) }
    /**
     * The seat, transaction and cinema calls below forward cinemaid and showid first, then av, did
     * and pt in the caller's own order. Swapping pt and did here, as the account calls do, would
     * change what the service receives.
     */
    suspend fun getSeatLayout(
        cinemaid: String = "",
        showid: String = "",
        av: String = "",
        did: String = "",
        pt: String = "",
        screenid: String = "",
        bundle: String = "",
        cdate: String = ""
    ) = apiRequest { api.getSeatLayout(cinemaid, showid,av,  did, pt, screenid,bundle,cdate) }
    /**
     * Takes the same leading values as getSeatLayout but has no bundle, and forwards them in the
     * same order.
     */
    suspend fun initTrans(cinemaid: String="", showid: String="", av: String="", did: String="", pt: String="",screenid: String = "",cdate: String = "") =
        apiRequest { api.initTrans(cinemaid, showid,av,  did, pt, screenid,cdate) }

    /**
     * cinemaid comes first, followed by av, did and pt, then lat, lng and city.
     */
    suspend fun cineMaster(cinemaid: String="",av: String = "", did: String = "", pt: String = "", lat: String = "", lng: String = "", city: String = "") =
        apiRequest { api.cineMaster(cinemaid,av,  did, pt, lat, lng, city) }

    /**
     * reserve is a caller-built JSONObject passed on as it is. It has no default, so every call
     * must provide one.
     */
    suspend fun reserveSeat( av: String = "", did: String = "", pt: String = "",
                                reserve : JSONObject) =
        apiRequest { api.reserveSeat(av, did, pt,  reserve) }

    /**
     * userid, cinemacode, transid and bookingid are required. The shared values are forwarded with
     * pt before did.
     */
    suspend fun cancelTrans( av: String = "", did: String = "", pt: String = "",
                                userid:String , cinemacode:String, transid: String,bookingid: String) =
        apiRequest { api.cancelTrans(av,  pt, did,userid, cinemacode, transid,bookingid) }
    /**
     * Same signature and forwarding as cancelTrans; only the service method differs.
     */
    suspend fun extendTime( av: String = "", did: String = "", pt: String = "",
                                userid:String , cinemacode:String, transid: String,bookingid: String) =
        apiRequest { api.extendTime(av,  pt, did,userid, cinemacode, transid,bookingid) }

    /**
     * Ten optional values, forwarded with did before pt in the function's own parameter order.
     */
    suspend fun getFoods(av: String = "", did: String = "", pt: String = "", userid: String = "", bookingid: String = "",ccode:String = "",seat:String = "",audi:String = "",type:String = "",cbookid:String = "") =
        apiRequest { api.getFoods(av, did, pt,    userid, bookingid,ccode,seat,audi,type,cbookid) }

    /**
     * foods is a single string sent between cinemacode and seat. did precedes pt.
     */
    suspend fun setFood(av: String = "", did: String = "", pt: String = "",
                        userid: String = "",transid: String = "",cinemacode: String = "",foods:String = "",seat: String = "",audi:String = "") =
        apiRequest { api.setFood(av, did, pt,userid, transid, cinemacode,foods,seat,audi) }

    /**
     * The forwarding order differs from the parameter order. After pickupdate the call sends seat,
     * audi, type, fb_totalprice and then cbookid, so positional callers must follow the
     * declaration, not the service call.
     */
    suspend fun saveFoods(av: String = "", did: String = "", pt: String = "",  userid: String = "", fb_itemStrDescription: String = "", cinemacode: String = "", pickupdate: String = "",
                          type: String = "", cbookid: String = "",
                          fb_totalprice: String = "", seat: String = "", audi: String = ""
    ) =
        apiRequest { api.saveFoods(av, did, pt, userid,fb_itemStrDescription, cinemacode, pickupdate,seat, audi,type, fb_totalprice,cbookid) }

    suspend fun getOffers(av: String = "", did: String = "", pt: String = "", userid: String = "") =
        apiRequest { api.getOffers(av, pt, did, userid) }

    /**
     * id is sent after userid, with pt before did.
     */
    suspend fun getOffersDetails(av: String = "", did: String = "", pt: String = "", userid: String = "",id:String = "") =
        apiRequest { api.getOffersDetails(av, pt, did, userid,id) }

    /**
     * doreq is forwarded last, after transid. pt precedes did.
     */
    suspend fun tckDetails(av: String = "", did: String = "", pt: String = "",
        userid:String = "",
        bookingid:String = "",
        cinemacode:String = "",
        transid:String = "",
        doreq:String = "") =
        apiRequest { api.tckDetails(av, pt, did, userid,bookingid,cinemacode,transid,doreq) }

    /**
     * pktransid is the only value sent beyond the shared ones and userid.
     */
    suspend fun foodDetails(av: String = "", did: String = "", pt: String = "", userid: String = "", pktransid: String = "") =
        apiRequest { api.foodDetails(av, pt, did, userid, pktransid) }

    /**
     * Forwards av, did and pt unchanged, then the booking values and finally unpaid and ptype, in
     * declaration order.
     */
    suspend fun paytmHmac(av: String = "", did: String = "", pt: String = "",
                          userid:String = "",
                          bookingid:String = "",
                          booktype:String = "",
                          transid:String = "",
                          unpaid:String = "",
                          ptype:String = "") =
        apiRequest { api.paytmHmac(av, did, pt, userid,bookingid,booktype,transid,unpaid,ptype) }

    /**
     * Keeps did before pt, and promocode is sent last.
     */
    suspend fun applyPromo(av: String = "", did: String = "", pt: String = "",
                              userid:String = "",
                              bookingid:String = "",
                              booktype:String = "",
                              transid:String = "",
                              promocode:String = "") =
        apiRequest { api.applyPromo(av, did, pt, userid,bookingid,booktype,transid,promocode) }

    /**
     * Swaps pt and did even though applyPromo does not, so check each function separately when
     * changing either.
     */
    suspend fun promoRollback(av: String = "", did: String = "", pt: String = "",
                           userid:String = "",
                           bookingid:String = "",
                           booktype:String = "",
                           mobile:String = "") =
        apiRequest { api.promoRollback(av, pt, did, userid,bookingid,booktype,mobile) }

    /**
     * Sends no userid, only booktype and bookingid after the shared values.
     */
    suspend fun checkStatus(av: String = "", did: String = "", pt: String = "",
                            booktype:String = "",
                              bookingid:String = "") =
        apiRequest { api.checkStatus(av, pt, did, booktype,bookingid) }

    /**
     * did precedes pt, and booktype is sent last.
     */
    suspend fun printTicket(av: String = "", did: String = "", pt: String = "",
                            userid:String = "",
                            bookingid:String = "",
                            booktype:String = "") =
        apiRequest { api.printTicket(av, did, pt, userid,bookingid, booktype) }

    /**
     * Same leading order as printTicket, without booktype.
     */
    suspend fun printFood(av: String = "", did: String = "", pt: String = "",
                            userid:String = "",
                            bookingid:String = "") =
        apiRequest { api.printFood(av, did, pt, userid,bookingid) }

    /**
     * searchFilter is forwarded last, with pt before did.
     */
    suspend fun search(av: String = "", did: String = "", pt: String = "",
                          userid:String = "", city:String = "",searchFilter:String = "") =
        apiRequest { api.search(av, pt, did, userid, city,searchFilter) }

    /**
     * Forwards ctype, mobile, comment and email in that order, with pt before did.
     */
    suspend fun contactUS(av: String = "", did: String = "", pt: String = "",
                          ctype:String = "",mobile:String = "",comment:String = "",email:String = "") =
        apiRequest { api.contactUS(av, pt, did, ctype,mobile,comment,email) }

    /**
     * Keeps did before pt, whereas myTicket swaps them.
     */
    suspend fun myTicketSingle(av: String = "", did: String = "", pt: String = "",userid:String = "",bookingid:String = "")=
        apiRequest { api.myTicketSingle(av, did, pt,userid, bookingid) }

    /**
     * city follows userid, with pt before did.
     */
    suspend fun myTicket(av: String = "", did: String = "", pt: String = "",userid:String = "",city:String = "")=
        apiRequest { api.myTicket(av, pt,did, userid, city) }

    /**
     * cinemacode is sent last, after booktype.
     */
    suspend fun getPaymode(av: String = "", did: String = "", pt: String = "",userid:String = "",booktype:String = "",cinemacode:String = "")=
        apiRequest { api.getPaymode(av, pt,did, userid, booktype,cinemacode) }

    /**
     * Six fixed "ALL" strings follow date in the service call, so callers cannot set those slots
     * through this function.
     */
    suspend fun showSession( av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "",
                                        mid: String = "",lat: String = "",
                                        lng: String = "",date: String = "") = apiRequest {
        api.showSession(
            av, did, pt, city, userid, mid, lat, lng, date, "ALL",
            "ALL", "ALL", "ALL", "ALL", "ALL"
        )
    }

    /**
     * Same shape as showSession, with cid in place of mid and the same six "ALL" values.
     */
    suspend fun cinemaSession( av: String = "", did: String = "", pt: String = "",city: String = "",userid: String = "",
                                        cid: String = "",lat: String = "",
                                        lng: String = "",date: String = "") = apiRequest {
        api.cinemaSession(
            av, did, pt, city, userid, cid, lat, lng, date, "ALL",
            "ALL", "ALL", "ALL", "ALL", "ALL")
    }

}
