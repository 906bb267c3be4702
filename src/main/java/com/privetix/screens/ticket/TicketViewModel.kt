/*
 * Runs three ticket-related repository calls in viewModelScope and reports their outcome through
 * one shared pair of LiveData fields. printTicket, printFood and myTicketSingle each post a
 * TicketResponse to success or an error message to error. Because they share these fields, an
 * observer cannot tell which call produced a value. When calls overlap, the value seen is
 * whichever finished last.
 */
package com.privetix.screens.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.TicketResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class TicketViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {


    /**
     * This is written by all three methods. A later result replaces an earlier one and is not
     * queued.
     */
    val success = MutableLiveData<TicketResponse>()
    /**
     * This can hold null when a failed Result carries no message.
     */
    val error = MutableLiveData<String?>()


    fun printTicket(
        av: String,
        did: String,
        pt: String,
        userid: String,
        bookingid: String,
        booktype: String
    ) {

        viewModelScope.launch {

            when (val result = repositories.printTicket(
                av,
                did,
                pt,
                userid,
                bookingid,
                booktype
            )) {

                is Result.Success -> {
                    success.postValue(result.data)
                    println("text-->"+result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
                else->{

                }

            }
        }
    }

    /**
     * This makes the same kind of call as printTicket but without booktype. Its TicketResponse
     * goes to the same success field.
     */
    fun printFood(
        av: String,
        did: String,
        pt: String,
        userid: String,
        bookingid: String
    ) {

        viewModelScope.launch {

            when (val result = repositories.printFood(
                av,
                did,
                pt,
                userid,
                bookingid
            )) {

                is Result.Success -> {
                    success.postValue(result.data)
                    println("text-->"+result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
                else->{

                }

            }
        }
    }


    /**
     * This fetches a single booking. Its result lands in the same success field as the print
     * calls, so concurrent use needs care about ordering.
     */
    fun myTicketSingle(
        av: String,
        did: String,
        pt: String,
        userid: String,
        bookingid: String
    ) {

        viewModelScope.launch {

            when (val result = repositories.myTicketSingle(
                av,
                did,
                pt,
                userid,
                bookingid
            )) {

                is Result.Success -> {
                    success.postValue(result.data)
                    println("text-->"+result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
                else->{

                }

            }
        }
    }


}
