/*
 * Collects sign-up details (names, email, password, birthday, gender, profile photo), validates
 * them, and creates the account once the privacy policy is accepted. Sign-up runs as a chain. The
 * account is signed up and its id and session token are stored in shared preferences. A cloud
 * function then creates the profile with an age taken from the birthday. After that the photo is
 * compressed, uploaded and set as the profile photo, the user is refetched and the installation is
 * saved. One non-cancelable horizontal progress dialog tracks the chain at 5, 10, 15, a scaled
 * upload range, 98 and 100. Form values live in nullable fields filled by view listeners and by
 * validateInput, which must run before signUp.
 */
package com.fenranex.ghanadating.views.user.login.email.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.parse.FunctionCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.base.cloud.PhotoController
import com.fenranex.ghanadating.libs.CircleTransform
import com.fenranex.ghanadating.libs.ParseCloudFunction
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.libs.dialog.privacypolicy.PrivacyPolicyEasy
import com.fenranex.ghanadating.libs.uploader.PhotoUploaderV3
import com.fenranex.ghanadating.libs.views.SupportDatePickerDialog
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.absoluteValue

import org.joda.time.DateTime
import org.joda.time.Years

import rx.bolts2.RxTask

/**
 * Fragment for the email sign-up form; the host must be an EmailLoginActivity, because
 * onViewCreated casts to it to receive permission and activity results.
 */
class EmailSignUpFragment : BaseFragment() {
    companion object {
        const val TAG = "EmailSignUpFragment"

        fun newInstance(): BaseFragment {
            return EmailSignUpFragment()
        }
    }

    /**
     * Set asynchronously once the application returns its portal without error; while it is null,
     * signUp returns without doing anything.
     */
    private var portal: Portal? = null
    private var coordinatorLayout: CoordinatorLayout? = null

    /**
     * Form state: validateInput fills the text values, while listeners and picker callbacks set
     * gender, birthday and photoFile.
     */
    private var name: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var password: String? = null
    private var gender: String? = null
    private var birthday: Date? = null
    private var photoFile: File? = null

    /**
     * Built once in onViewCreated; permission and activity results reach it through the host
     * activity's lambdas.
     */
    private var mediaPicker: MediaPickerBottomSheetDialogFragment? = null

    /**
     * Determinate 0 to 100 dialog, created in onViewCreated and shown only by signUp.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_email_login_sign_up,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init some view
        ViewHelper.changeBackgroundColor(
            this.view?.findViewById<View>(R.id.profilePhotoRelativeLayout),
            Color.parseColor("#EF5350")
        )
        // Looked up on the activity, not the fragment view; it is null if the activity has no such
        // layout, and it is passed unchanged to every snackbar.
        coordinatorLayout = baseActivity.findViewById<CoordinatorLayout>(R.id.coordinator_layout)

        // Create progress dialog
        createProgressDialog()

        // Check if portal ready
        Application.instance.getPortal { portal, e ->
            if (e == null) {
                // An error leaves portal null, so a later press of the create button stops inside
                // signUp without a message.
                this.portal = portal
            }
        }

        // Create a media picker dialog
        mediaPicker = MediaPickerBottomSheetDialogFragment.Builder()
            .enableGalleryButton(true)
            .enablePhotoCameraButton(true)
            .build()

        // Create button listener
        requireView().findViewById<View>(R.id.createAccountButton).setOnClickListener {
            // The privacy policy dialog appears only for valid input, and signUp starts only when
            // that dialog reports true.
            if (validateInput()) {
                PrivacyPolicyEasy.show(baseActivity) { result ->
                    if (result)
                        signUp()
                }
            }
        }

        // Listener permission result from activity
        (baseActivity as EmailLoginActivity).onPermissionsResult = { requestCode, permissions, grantResults ->
            mediaPicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        // Listener on activity result
        (baseActivity as EmailLoginActivity).onActivityResult = { requestCode, resultCode, data ->
            mediaPicker?.onActivityResult(requestCode, resultCode, data)
        }

        // Create listener callback for media picker
        mediaPicker?.setMediaPickerCallback(mediaPickerCallback)

        // Listener for profile photos
        requireView().findViewById<View>(R.id.profilePhotoRelativeLayout)
            .setOnClickListener {
                // Uses the fragment's manager, which must be non-null at click time; the tag is
                // empty.
                mediaPicker?.show(fragmentManager!!, "")
            }

        // Listener for birthday button
        requireView().findViewById<View>(R.id.birthdayButton)
            .setOnClickListener {
                // Opens on year 1990, month index 1, day 1; DatePickerDialog months count from 0,
                // so this is 1 February 1990.
                SupportDatePickerDialog(
                    baseActivity,
                    DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        val selectedDate = Calendar.getInstance()
                        // The calendar starts at the current moment, so only year, month and day
                        // change; picking 1990, 1, 1 gives 1 Feb 1990 at the current time of day.
                        selectedDate[year, monthOfYear] = dayOfMonth
                        birthday = selectedDate.time

                        // Show birthday
                        @SuppressLint("SimpleDateFormat") val parser =
                            SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                        // Shows, for example, 01 Feb 1990, with month names in the device locale.
                        requireView().findViewById<TextView>(R.id.birthdayTextView)
                            .text = parser.format(selectedDate.time)
                    }, 1990, 1, 1
                ).show()
            }

        // Listener for gender radio button
        requireView().findViewById<RadioButton>(R.id.maleRadioButton)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Only a newly checked button writes gender; unchecking is ignored, and gender
                    // stays null until one is picked.
                    gender = "male"
                }
            }

        // Listener for gender radio button
        requireView().findViewById<RadioButton>(R.id.femaleRadioButton)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    gender = "female"
                }
            }
    }

    /**
     * Needs validateInput to have passed first, because birthday is later dereferenced with !! and
     * the text values are sent as they are.
     */
    private fun signUp() {
        // Returns silently if the portal has not loaded yet.
        portal ?: return

        progressDialog?.show()
        val user = ParseObject.create(User::class.java)
        // The email is also used as the Parse username.
        user.username = email
        user.password = password
        user.email = email

        user.signUpInBackground { e ->
            if (e == null) {
                // Save object Id
                if (user.objectId != null && user.objectId.isNotEmpty()) {
                    // Stored in shared preferences only when present and non-empty; the session
                    // token below follows the same rule.
                    UserSharePreferences.currentUser.setUserId(user.objectId)
                }

                // Save session token
                if (user.sessionToken != null && user.sessionToken.isNotEmpty()) {
                    UserSharePreferences.currentUser.sessionToken = user.sessionToken
                }

                // Account exists; the progress moves to 5 before the profile is created.
                progressDialog?.progress = 5

                // Whole years between the birthday and now, made positive; a birthday of 1 Feb
                // 1990 checked on 31 Jan 2020 gives 29.
                val year = Years.yearsBetween(DateTime(birthday!!.time), DateTime())
                        .years.absoluteValue
                // The first name is passed in two consecutive arguments; null and -1 fill the last
                // two data arguments.
                ParseCloudFunction.createUserByData(
                    email,
                    name,
                    name,
                    lastName,
                    gender,
                    year,
                    null,
                    -1,
                    FunctionCallback<User> { _, exception ->
                        if (exception == null) {
                            progressDialog?.progress = 10
                            // Upload photo
                            uploadPhoto(photoFile)
                        } else {
                            // A failure here only closes the dialog; no message is shown and the
                            // account created above remains.
                            dismissProgressDialog(progressDialog)
                        }
                    })
            } else {
                // The snackbar is built only while the fragment is attached, since getString needs
                // a context.
                if (isAdded) {
                    // Only a taken email or username gets a message; every other error just closes
                    // the dialog.
                    if (e.code == ParseException.EMAIL_TAKEN || e.code == ParseException.USERNAME_TAKEN) {
                        SnackbarHelper.createSimpleSnackbar(
                            coordinatorLayout,
                            getString(R.string.email_already_taken),
                            true
                        )
                    }
                }
                dismissProgressDialog(progressDialog)
            }
        }
    }

    /**
     * Only single-image and camera results are used; the other callbacks are empty, so those
     * selections leave the current photo unchanged.
     */
    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        override fun onMediaPickerDismiss() {}
        override fun onMultipleImageSelected(videoFiles: MutableList<File>?) {}
        override fun onVideoCapture(videoFile: File?) {}

        override fun onPhotoShot(photoFile: File?) {
            // Keeping the file lets validateInput pass the photo check and lets uploadPhoto send
            // it later.
            this@EmailSignUpFragment.photoFile = photoFile
            showProfilePhoto(photoFile)
        }

        override fun onSingleImageSelected(imageFile: File?) {
            this@EmailSignUpFragment.photoFile = imageFile
            showProfilePhoto(imageFile)
        }
    }

    /**
     * Loads the file as a circle into the preview and hides the prompt text; any exception, for
     * example from requireView on a detached fragment, is swallowed.
     */
    private fun showProfilePhoto(photoFile: File?) {
        try {
            Glide.with(requireActivity())
                .load(photoFile)
                .transform(CircleTransform(activity))
                .into(requireView().findViewById<ImageView>(R.id.profilePhotoImageView))

            requireView().findViewById<TextView>(R.id.chooseProfilePhotoTextView).visibility =
                View.INVISIBLE
        } catch (ex: Exception) {
        }
    }

    /**
     * Does nothing for a null file, so the dialog would stay open; validateInput requires a photo
     * before sign-up.
     */
    private fun uploadPhoto(photoFile: File?) {
        try {
            if (photoFile != null) {
                // Progress callback
                val progressUpdater = ProgressCallback {
                    activity?.runOnUiThread {
                        progressDialog?.setProgress(it)
                    }
                }

                uploadFile(
                    photoFile,
                    progressUpdater,
                    {
                        // Runs after success and after failure alike, so the user reaches the main
                        // screen even when a photo step fails.
                        dismissProgressDialog(progressDialog)
                        baseActivity.clearAllAnGoToMain()
                    }
                )

            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Compresses, uploads and sets the profile photo. It then refetches the user and saves the
     * installation, reporting progress through the optional callbacks. Each step starts only after
     * the previous Single succeeds, and the first error skips the remaining steps.
     */
    private fun uploadFile(
        file: File,
        progressCallback: ((progress: Int) -> Unit)? = null,
        doneCallback: (() -> Unit)? = null
    ) {
        backendManager.backend(true)
        // Compression is subscribed on a new thread, and the later steps observe on the main
        // thread.
        val uploadPhotoDisposable = PhotoUploaderV3(file)
            .compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { compressed ->
                progressCallback?.invoke(15)
                // Maps upload percent into the 10 to 95 range: 0, 50 and 100 give 10, 52 and 95.
                PhotoController.createProfilePhoto(compressed) { listener: UploadProgressListener ->
                    progressCallback?.invoke((listener.percent * 0.85f + 10f).toInt())
                }
            }
            .flatMap { photo ->
                progressCallback?.invoke(98)
                // Makes the uploaded photo the profile photo by its id.
                PhotoController.changeProfilePhoto(photo.id)
            }
            .flatMap {
                // Refetches the logged user if there is one; otherwise it emits false, so the
                // chain still reaches the installation save.
                if (User.loggedUser != null) {
                    RxTask.single(User.loggedUser!!.fetchInBackground<User>())
                } else {
                    Single.just(false)
                }
            }
            .flatMap {
                InstallationManager.saveAfterLogin()
            }
            .subscribe(
                CompletionConsumer(progressCallback, doneCallback),
                Consumer {
                    doneCallback?.invoke()
                }
            )
        // Handed to addDisposable so the subscription is tracked with the fragment's others.
        addDisposable(uploadPhotoDisposable)
    }

    /**
     * Trims each text field into its value and checks photo, name, last name, email, email format,
     * password, birthday and gender in that order. It shows a snackbar for the first failure and
     * returns false. The password is trimmed too, so surrounding spaces never reach sign-up.
     */
    private fun validateInput(): Boolean {
        name = requireView().findViewById<EditText>(R.id.nameEditText).text.toString().trim()
        lastName =
            requireView().findViewById<EditText>(R.id.lastNameEditText).text.toString().trim()
        email = requireView().findViewById<EditText>(R.id.emailEditText).text.toString().trim()
        password =
            requireView().findViewById<EditText>(R.id.passwordEditText).text.toString().trim()

        if (photoFile == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_profile_photo),
                true
            )
            return false
        }

        if (name.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_name),
                true
            )
            return false
        }

        if (lastName.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_last_name),
                true
            )
            return false
        }

        if (email.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_email),
                true
            )
            return false
        }

        // Non-empty text must also match the whole email pattern.
        if (!isValidEmail(email)) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.invalid_email),
                true
            )
            return false
        }

        if (password.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_password),
                true
            )
            return false
        }

        if (birthday == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_birthday),
                true
            )
            return false
        }

        if (gender.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_gender),
                true
            )
            return false
        }

        return true
    }

    /**
     * Null never matches; otherwise the entire string must fit Android's built-in email address
     * pattern.
     */
    private fun isValidEmail(target: String?): Boolean {
        target ?: return false
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Non-cancelable horizontal bar from 0 to 100 that the sign-up chain advances in steps.
     */
    private fun createProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }
}
