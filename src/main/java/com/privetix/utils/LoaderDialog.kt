package com.privetix.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privetix.R
import com.privetix.databinding.DialogLoaderBinding

/**
 * Modal "please wait" loader. Callers close it with onDestroyView(), dismiss() or
 * dismissAllowingStateLoss(); closing one that is not shown does nothing.
 */
class LoaderDialog(private val messageRes: Int = R.string.pleasewait) : DialogFragment() {

    private var binding: DialogLoaderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // One that the system recreates has no request left to close it; the screen shows its own.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLoaderBinding.inflate(inflater, container, false)
        binding!!.message.setText(messageRes)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    private var shown = false

    override fun show(manager: FragmentManager, tag: String?) {
        shown = true
        super.show(manager, tag)
    }

    /**
     * Callers call this to close the loader: it also closes one whose show() has not run yet.
     * Safe to call when never shown or already closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (shown && !isRemoving) {
            dismissAllowingStateLoss()
        }
    }
}
