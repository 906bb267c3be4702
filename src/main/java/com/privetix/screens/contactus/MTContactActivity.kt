/*
 * Shows a contact form with phone, email, comment and a radio group for the enquiry type, and
 * sends it through ContactViewModel once every field passes InputTextValidator. A submit click
 * first runs validateInputFields, which rewrites each field's message label, and then contactUS.
 * contactUS shows a loader, builds the request and, on the first submit, attaches observers to the
 * view model's success and error data. Each observer dismisses the loader and opens at most one
 * OptionDialog at a time, guarded by the shared call flag, which the dialog's OK button clears
 * after calling onCleared on the view model.
 */
package com.privetix.screens.contactus

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_contactus.*
import javax.inject.Inject

/**
 * Screen whose view model comes from the injected factory; the Dagger base class fills the
 * injected fields below.
 */
@ActivityScoped
class MTContactActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * Created lazily from viewmodelFactory on first access, which happens only in contactUS, after
     * injection has already set the factory.
     */
    private val contactViewModel: ContactViewModel by viewModels { viewmodelFactory }
    /**
     * Holds the loader of the latest submit; each submit replaces it, and the observers dismiss
     * whichever one is current.
     */
    var loader: LoaderDialog? = null
    @Inject
    lateinit var mtPrefrences: MovieTimePreferences
    // Set to 1 while a result dialog is shown, so only one dialog appears at a time
    var call=0
    // Initial text and colour of the comment label, restored once the comment has text
    private var commentMessageText: CharSequence = ""
    private var commentMessageColor = 0



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_contactus)
        // Read after setContentView and before any validation has changed the label, so the saved
        // values are the layout's own.
        commentMessageText = commentValidationMessage.text
        commentMessageColor = commentValidationMessage.currentTextColor

        btnBack.setImageResource(R.drawable.back)
        filter.visibility = View.INVISIBLE

        titleText.visibility = View.VISIBLE
        titleText.text = "Contact US"

        btnBack.setOnClickListener {
            onBackPressed()
        }

        submitBtn.setOnClickListener {



            // Nothing is sent while any field fails; the labels then show what needs fixing.
            if (validateInputFields()) {
                contactUS()
            }

        }

    }

    private fun contactUS() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)



        val constant=Constant()

        // The device id goes with the request, alongside the fixed platform and version values.
        val deviceId=constant.getDeviceId(this)


        val phone=phoneEditText.text.toString()
        val comment= commentEditText.text.toString()
        val email= emailEditText.text.toString()

        // An unchecked radio group gives a checked id of -1, which falls to the else branch, so
        // the enquiry type is sent as feedback.
        contactViewModel.contactUS(
                "2.3", deviceId, "ANDROID", when (radioGroup.checkedRadioButtonId) { R.id.advertising -> "advertising"; R.id.bulkBooking -> "bulkBooking"; else -> "feedback" }, phone, comment, email)

        // These observers are attached on the first submit only, so a later submit neither stacks
        // them nor gets the last result again; the call flag keeps them to one dialog.
        if (!contactViewModel.success.hasObservers()) contactViewModel.success.observe(this, Observer {

            // The loader is dismissed on every emission, including a null value that shows no
            // dialog.
            loader?.onDestroyView()
            // Only code 10001 with result "success" counts as success; any other non-null response
            // shows its msg text in the dialog instead.
            if (it != null && it.code == 10001 && it.result == "success") {

                if(call==0){
                    call=1

                    // OK leaves the screen, then calls onCleared and clears the flag; the No
                    // button only closes the dialog.
                    OptionDialog(this@MTContactActivity, R.mipmap.ic_launcher, R.string.app_name,
                            getString(R.string.submitted_successfully), R.string.ok, R.string.no, positiveClick = {


                        onBackPressed()
                        contactViewModel.onCleared()

                        call=0

                    }, negativeClick = {

                    }).show()
                }

            } else if (it != null) {

                System.out.println("callthis-->")

                val message=it.msg

                if(call==0) {
                    call = 1

                    OptionDialog(this@MTContactActivity, R.mipmap.ic_launcher, R.string.app_name,
                            message, R.string.ok, R.string.no, positiveClick = {


                        contactViewModel.onCleared()
                        call = 0

                    }, negativeClick = {

                    }).show()
                }

            }
        })

        // A null error message dismisses the loader without showing a dialog.
        if (!contactViewModel.error.hasObservers()) contactViewModel.error.observe(this, Observer { msg ->

            loader?.onDestroyView()
            msg?.let {

                if(call==0) {
                    call = 1

                    OptionDialog(this@MTContactActivity, R.mipmap.ic_launcher, R.string.app_name,
                            msg, R.string.ok, R.string.no, positiveClick = {


                        contactViewModel.onCleared()
                        call = 0

                    }, negativeClick = {

                    }).show()
                }
            }
        })
    }

    /**
     * Every field is checked and its label rewritten even when an earlier field fails, so one
     * submit shows all problems at once. For example, a valid phone, a blank email and a filled
     * comment show the email-required message and return false.
     */
    private fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(phoneEditText)) {
            mobileValidationMessage.text = getString(R.string.mobile_msg_required)
            mobileValidationMessage.setTextColor(getColor(R.color.red))
        } else {
            mobileValidationMessage.text = getString(R.string.number_safe)
        }

        // This second check can overwrite the message set above: a blank number gets the required
        // text again, while a non-blank but rejected number gets the invalid text.
        if (!InputTextValidator.validatePhone(phoneEditText)) {
            val number=phoneEditText.text.toString()

            if (number.trim { it <= ' ' }.isEmpty()) {
                mobileValidationMessage.text = getString(R.string.mobile_msg_required)
                mobileValidationMessage.setTextColor(getColor(R.color.red))


            } else {
                mobileValidationMessage.text = getString(R.string.mobile_msg_invalid)
                mobileValidationMessage.setTextColor(getColor(R.color.red))
            }
        } else {
            mobileValidationMessage.text = getString(R.string.number_safe)
        }

        if (!InputTextValidator.hasText(emailEditText)) {
            emailValidationMessage.setTextColor(getColor(R.color.red))
            emailValidationMessage.text = getString(R.string.email_msg_required)

        } else {
            emailValidationMessage.text = getString(R.string.email_msg)
        }

        if (!InputTextValidator.validateEmail(emailEditText)) {
            val email=emailEditText.text.toString()

            if (email.trim { it <= ' ' }.isEmpty()) {
                emailValidationMessage.setTextColor(getColor(R.color.red))
                emailValidationMessage.text = getString(R.string.email_msg_required)

            } else {
                emailValidationMessage.text = getString(R.string.email_msg_invalid)
                emailValidationMessage.setTextColor(getColor(R.color.red))
            }

        } else {
            emailValidationMessage.text = getString(R.string.email_msg)
        }

        if (!InputTextValidator.hasText(commentEditText)) {
            commentValidationMessage.setTextColor(getColor(R.color.red))
            commentValidationMessage.text = getString(R.string.comment_msg_required)

        } else {
            // Restoring the saved text and colour undoes an earlier red required message once the
            // comment has text.
            commentValidationMessage.text = commentMessageText
            commentValidationMessage.setTextColor(commentMessageColor)
        }


        // Runs after the check above, so a comment that has text but fails validateComment ends
        // with this message in red.
        if (!InputTextValidator.validateComment(commentEditText)) {
            commentValidationMessage.setTextColor(getColor(R.color.red))

           commentValidationMessage.text = getString(R.string.comment_msg)

        }



        // Both checks must pass for each field; hasText and the validate calls are asked again
        // here rather than reusing the results above.
        return InputTextValidator.hasText(phoneEditText) && InputTextValidator.validatePhone(phoneEditText)
                && InputTextValidator.hasText(emailEditText) && InputTextValidator.validateEmail(emailEditText)
                && InputTextValidator.hasText(commentEditText) && InputTextValidator.validateComment(commentEditText)

    }


}
