/*
 * Edits the signed-in user's profile. The screen is filled from a ProfileDataResponse.Output
 * passed under the "DATA" extra, and the user changes the text fields, picks dates from one shared
 * date picker and may choose a photo. Submit validates the fields and sends them through
 * ProfileViewModel.editProfile. A successful reply goes back to the caller as the "DATA" extra
 * with RESULT_OK before the activity finishes, while failures show an OptionDialog. The check flag
 * decides which field a picked date fills, and dob and anni keep the picker's raw strings, which
 * editProfile prefers over the shown text.
 */
package com.privetix.screens.profile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.ProfileDataResponse
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PhotoUtils
import com.privetix.utils.ViewRefreshListener
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@ActivityScoped
class MTEditProfileActivity : DaggerAppCompatActivity(), PhotoUtils.OnImageSelectListener, ViewRefreshListener,
    View.OnClickListener {
    /**
     * mYear, mMonth and mDay hold today's date from onCreate and set the picker's starting date,
     * with the month counted from 0 as Calendar gives it.
     */
    var mYear = 0
    var mMonth = 0
    var mDay = 0
    /**
     * Raw "day-month-year" string from the picker, without zero padding (for example 5-3-2001). It
     * stays empty unless a birth date was picked on this screen.
     */
    var dob: String = ""
    /**
     * Same form as dob, for the anniversary. The marital status watcher clears it on every status
     * change.
     */
    var anni: String = ""
    /**
     * true sends the next picked date to the anniversary field and false sends it to the birth
     * date. onClick sets it just before showDialog.
     */
    var check: Boolean = false
    var photoUtils: PhotoUtils? = null
    /**
     * Passed to requestPermissions. onRequestPermissionsResult compares against the literal 202,
     * so the two must stay equal.
     */
    var permsRequestCode = 202
    /**
     * Assigned in onCreate before setData reads it. The activity needs the "DATA" extra, because a
     * null value fails the cast to the non-null type.
     */
    lateinit var output: ProfileDataResponse.Output
    @Inject
    lateinit var preferences: MovieTimePreferences
    /**
     * Created lazily on first use. By then DaggerAppCompatActivity has injected viewmodelFactory
     * during onCreate.
     */
    private val profileViewModel by viewModels<ProfileViewModel> { viewmodelFactory }
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * Shown while the edit request runs and dismissed by whichever observer answers.
     */
    var loader: LoaderDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_edit_profile)
        btnBack.setImageResource(R.drawable.back)
        filter.visibility = View.INVISIBLE
        titleText.text = "Profile"
        // Must come before setData, which reads every field of output.
        output = intent.extras?.get("DATA") as ProfileDataResponse.Output
        dob_et.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
        user_imgvw.setOnClickListener(this)
        btnBack.setOnClickListener(this)
        user_ed_anni.setOnClickListener(this)
        // Today's date becomes the picker's starting date for both date fields.
        val c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val adapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            R.layout.spinner_text,
            this.resources.getStringArray(R.array.gender)
        )
        // A threshold of 1 shows suggestions from the gender array after one typed character.
        gender_autodrop.threshold = 1
        gender_autodrop.setAdapter(adapter)
        gender_autodrop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing clears any "Gender is Required" error left by validation.
                gender_autodrop.error = null
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        val adapterStatus: ArrayAdapter<String> = ArrayAdapter(
            this,
            R.layout.spinner_text,
            this.resources.getStringArray(R.array.marital_status)
        )
        user_ed_status.threshold = 1
        user_ed_status.setAdapter(adapterStatus)
        user_ed_status.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every status change wipes the anniversary text and anni, including the change made
            // by setData's own setText. The anniversary field is then disabled only when the text
            // equals "Unmarried", ignoring case. setData sets the status before the anniversary,
            // so the loaded date survives this wipe.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                user_ed_status.error = null
                user_ed_anni.error = null
                user_ed_anni.setText("")
                anni = ""
                println("CharSequence=======$s")
                if (s.toString().equals("Unmarried", true)) {
                    user_ed_anni.isClickable = false
                    user_ed_anni.isEnabled = false
                } else {
                    user_ed_anni.isClickable = true
                    user_ed_anni.isEnabled = true
                }
            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        // Fills the views while the watchers above are already attached, so loading a status also
        // runs the status watcher.
        setData()
        // Checked again after loading because the watcher runs only on changes. An empty status
        // also disables the field, and this comparison is case-sensitive, unlike the watcher's.
        if (TextUtils.isEmpty(user_ed_status.text.toString()) || user_ed_status.text.toString() == "Unmarried") {
            user_ed_anni.isClickable = false
            user_ed_anni.isEnabled = false
        }
    }

    /**
     * Copies each profile field into its view and skips empty values and the text "null" in any
     * letter case. The anniversary is shown only when the status is "Married", ignoring case.
     * Every other path clears it, so no stale date remains for an unmarried profile.
     */
    private fun setData() {
        if (!(TextUtils.isEmpty(output.un))) {
            if (!output.un.equals("null", ignoreCase = true)) user_ed_name.setText(output.un)
        }
        if (!(TextUtils.isEmpty(output.ph))) {
            if (!output.ph.equals("null", ignoreCase = true)) user_ed_phone.setText(output.ph)
        }
        if (!(TextUtils.isEmpty(output.em))) {
            if (!output.em.equals("null", ignoreCase = true)) user_ed_email.setText(output.em)
        }
        if (!(TextUtils.isEmpty(output.g))) {
            if (!output.g.equals("null", ignoreCase = true)) gender_autodrop.setText(output.g)
        }
        if (!(TextUtils.isEmpty(output.ms))) {
            if (!output.ms.equals("null", ignoreCase = true)) user_ed_status.setText(output.ms)
        }
        if (output.doa != null) {
            if (!(TextUtils.isEmpty(output.doa))) {
                if (!output.doa.equals("null", ignoreCase = true))
                    if (!(TextUtils.isEmpty(output.ms))) {
                        if (!output.ms.equals("null", ignoreCase = true)) {
                            if (output.ms.equals("Married", ignoreCase = true)) {
                                user_ed_anni.setText(output.doa)
                            } else {
                                user_ed_anni.setText("")
                            }
                        } else {
                            user_ed_anni.setText("")
                        }
                    } else {
                        user_ed_anni.setText("")
                    }
                else {
                    user_ed_anni.setText("")
                }
            } else {
                user_ed_anni.setText("")
            }
        } else {
            user_ed_anni.setText("")
        }
        if (output.dob != null) {
            if (!(TextUtils.isEmpty(output.dob))) {
                if (!output.dob.equals("null", ignoreCase = true)) dob_et.setText(output.dob)
            }
        }
        if (!(TextUtils.isEmpty(output.im))) {
            output.im.equals("null", ignoreCase = true)
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. Each failure sets that
     * field's error and clears the gender and status errors, so usually one message shows. A
     * missing phone returns false without any message. The anniversary is needed only when the
     * status equals "Married" exactly. When everything passes, the age computed from the shown
     * birth date must be at least 13.
     */
    fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(user_ed_name)) {
            user_ed_name.isFocusable = true
            user_ed_name.error = "Name is Required"
            gender_autodrop.error = null
            user_ed_status.error = null
            return false
        } else if (!InputTextValidator.checkFullName(user_ed_name)) {
            user_ed_name.isFocusable = true
            user_ed_name.error = "Your last name is required"
            gender_autodrop.error = null
            user_ed_status.error = null
            return false
        } else if (!InputTextValidator.hasText(user_ed_phone)) {
            return false
        } else if (TextUtils.isEmpty(gender_autodrop.text.toString())) {
            gender_autodrop.isFocusable = true
            gender_autodrop.error = "Gender is Required"
            user_ed_status.error = null
            return false
        } else if (TextUtils.isEmpty(user_ed_status.text.toString())) {
            user_ed_status.isFocusable = true
            user_ed_status.error = "Marital Status is Required"
            gender_autodrop.error = null
            return false
        } else if (!InputTextValidator.hasText(user_ed_email)) {
            user_ed_email.isFocusable = true
            user_ed_email.error = "Email is Required"
            gender_autodrop.error = null
            user_ed_status.error = null
            return false
        } else if (!InputTextValidator.validateEmail(user_ed_email)) {
            user_ed_email.isFocusable = true
            user_ed_email.error =
                this.resources.getString(R.string.email_msg_invalid)
            gender_autodrop.error = null
            user_ed_status.error = null
            return false
        } else if (dob_et.text.toString() == "") {
            dob_et.isFocusable = true
            dob_et.error = "DOB is Required"
            gender_autodrop.error = null
            user_ed_status.error = null
            return false
        } else if (!TextUtils.isEmpty(user_ed_status.text.toString()) && user_ed_status.text.toString() == "Married") {
            if (user_ed_anni.text.toString() == "") {
                user_ed_anni.isFocusable = true
                user_ed_anni.error = "Anniversary Date is Required"
                gender_autodrop.error = null
                user_ed_status.error = null
                return false
            }
        }
        // Data returns 0 for an empty or unparsable date, so such a date counts as under 13 and is
        // rejected with the dialog.
        if (Data(dob_et.text.toString()) < 13) {
            OptionDialog(
                this,
                R.mipmap.ic_launcher,
                R.string.app_name, "Minimum 13 years of age required for enrolling this functionality.",
                R.string.ok,
                R.string.no,
                {}, {})
                .show()
            return false
        }
        return true
    }
    /**
     * Age in whole years from the given date to today. Today is formatted and parsed again with
     * the same "dd MMM, yyyy" pattern, which drops the time of day so both dates are at midnight.
     * Month names follow the default locale, as in "05 Mar, 2001". Empty input, a null parse or
     * any parse exception gives 0.
     */
    fun Data(dateString1: String): Int {
        if(!TextUtils.isEmpty(dateString1)){
            val cal = Calendar.getInstance()
            val format: SimpleDateFormat = SimpleDateFormat("dd MMM, yyyy")
            val datee1: String = format.format(cal.time)
            val sdf1 = SimpleDateFormat("dd MMM, yyyy")
            var d1: Date? = null
            var d2: Date? = null
            try {
                d1 = sdf1.parse(datee1)
                d2 = sdf1.parse(dateString1)
                if (d2 == null || d1 == null)
                    return 0
                else
                    return getDiffYears(d2, d1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * The calendar year difference, minus one when last's month and day come before first's.
     * Example: first is 15 Jun 2010 and last is 10 Jun 2023. The difference is 13, the months are
     * equal and 15 > 10, so the result is 12.
     */
    private fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
            a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
        ) {
            diff--
        }
        return diff
    }

    /**
     * Wraps a Date in a Calendar so the year, month and day fields can be read.
     */
    private fun getCalendar(date: Date): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }

    /**
     * Shows the loader and then sends the form values with a device id and the stored user_id. The
     * observers outlive this call because they are tied to the activity. The hasObservers guards
     * keep repeated submits from adding one observer per tap, which would repeat the dialogs and
     * results.
     */
    private fun editProfile() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        val devID = Constant().getDeviceId(this)
        val userid = "${preferences.getString("user_id")}"
        val name = "${user_ed_name.text}"
        val phone = "${user_ed_phone.text}"
        val email = "${user_ed_email.text}"
        // The picker's "d-M-yyyy" strings when a date was picked here, else the dates shown.
        val dob1 = dob.ifEmpty { "${dob_et.text}" }
        val anni1 = anni.ifEmpty { "${user_ed_anni.text}" }
        val gender = gender_autodrop.text.toString()
        val status = user_ed_status.text.toString()
        profileViewModel.editProfile("2.3", devID, "ANDROID", userid, name, phone, email, dob1, anni1, gender, status)
        // Only code 10001 together with result "success" counts as success. Any other reply shows
        // the server's msg in a dialog and keeps the screen open.
        if (!profileViewModel.success1.hasObservers()) profileViewModel.success1.observe(this@MTEditProfileActivity, Observer { data ->
            loader?.onDestroyView()
            if (data.code == 10001 && data.result == "success") {
                val intent = Intent()
                println("data.output-->${data.output}")
                // The caller receives the updated output under the same "DATA" key this screen was
                // opened with.
                intent.putExtra("DATA", data.output as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                OptionDialog(
                    this, R.mipmap.ic_launcher,
                    R.string.app_name, data.msg,
                    R.string.ok,
                    R.string.no,
                    {

                    }, {

                    }).show()
            }
        })
        // Transport or other errors arrive as the dialog text and leave the form open for another
        // try.
        if (!profileViewModel.error.hasObservers()) profileViewModel.error.observe(this@MTEditProfileActivity, Observer {
            loader?.onDestroyView()
            OptionDialog(this@MTEditProfileActivity, R.mipmap.ic_launcher,
                R.string.app_name, it,
                R.string.ok, R.string.no, {}, {}).show()
        })
    }
    override fun onRefereshClick(type: Int) {
        TODO("Not yet implemented")
    }

    /**
     * One listener for all clickable views, routed by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.submit_btn -> {
                // The request is sent only after validation passes, so no network call is made for
                // an incomplete form.
                if (validateInputFields()) {
                    editProfile()
                }
            }
            R.id.user_imgvw -> {
                if (!checkPermission()) {
                    requestPermission()
                } else {
                    uploadPhoto()
                }
            }
            R.id.btnBack -> {
                finish()
            }
            R.id.user_ed_anni -> {
                check = true
                // 999 is the id that onCreateDialog answers with the date picker. showDialog
                // builds that dialog once and reuses it, so both date fields share one picker and
                // its last selection.
                showDialog(999)
            }
            R.id.dob_et -> {
                check = false
                showDialog(999)
            }
        }
    }

    /**
     * Asks for all three permissions at once, in the order that onRequestPermissionsResult reads
     * them by index.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            permsRequestCode
        )
    }

    /**
     * True only when camera, read and write storage are all granted. A single refusal routes the
     * click to requestPermission.
     */
    private fun checkPermission(): Boolean {
        val cameraResult: Int =
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        val extResult1: Int = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val extResult2: Int = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return cameraResult == PackageManager.PERMISSION_GRANTED &&
                extResult1 == PackageManager.PERMISSION_GRANTED &&
                extResult2 == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results come in the order requested, so indexes 0, 1 and 2 are camera, read and write.
        // The photo flow starts only when all three are granted.
        if (requestCode == 202 && grantResults.size > 0) {
            val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
            val writeAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED

            if (cameraAccepted && readAccepted && writeAccepted) {
                uploadPhoto()
            }
        }
    }

    /**
     * Creates a new PhotoUtils on each attempt and keeps it in the field so onActivityResult can
     * hand back the chosen image.
     */
    private fun uploadPhoto() {
        photoUtils =
            PhotoUtils(this, this, user_img_rl, this)
        photoUtils!!.selectImage(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only after a photo flow has started. Before that, photoUtils is
        // null and the result is only passed to super.
        if (photoUtils != null) {
            photoUtils!!.onActivityResult(
                requestCode,
                resultCode,
                data,
                this,
                user_imgvw
            )
        }
    }

    override fun onImageSelect(bitmap: Bitmap?, file: File?) {
        // Shows the chosen bitmap in the profile image view.
        user_imgvw.setImageBitmap(bitmap)
    }
    /**
     * Builds the date picker for id 999 and returns null for any other id. Setting maxDate to now
     * blocks future dates for both birth date and anniversary.
     */
    @Override
    override fun onCreateDialog(id: Int): Dialog? {
        if (id == 999) {
            val c = Calendar.getInstance()
            val datePickerDialog =
                DatePickerDialog(this, myDateListener, mYear, mMonth, mDay)
            datePickerDialog.datePicker.maxDate = c.time.time
            return datePickerDialog
        }
        return null
    }

    // the picker reports months from 0
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            showDate(year, month + 1, day)
        }

    /**
     * Writes the date into the field chosen by check, using Constant().changeFormat for the
     * display. The raw string is kept for editProfile, and the field's validation error is
     * cleared.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        if (!check) {
            dob_et.setText(Constant().changeFormat("$day-$month-$year"))
            dob = "$day-$month-$year"
            dob_et.error = null
        } else {
            user_ed_anni.setText(Constant().changeFormat("$day-$month-$year"))
            anni = "$day-$month-$year"
            user_ed_anni.error = null
        }
    }
}
