/*
 * Base activity whose onCreate runs a fixed order: it inflates the subclass's binding, sets its
 * root as the content view, creates the view model, then calls initView. Both binding and model
 * are therefore ready inside initView. A progress dialog is built on first use and shared by the
 * show and hide calls.
 */
package com.evraria.lib_base.model

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelActivity<VB : ViewBinding, VM : ViewModel> : ComponentActivity() {

    protected lateinit var binding: VB
    protected lateinit var model: VM
    /**
     * Built on first access, so a hide before any show still creates the dialog before dismissing
     * it.
     */
    private val loadingDialog by lazy { Dialog(this).apply { setContentView(ProgressBar(context)) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        // Reading binding or model before this point in onCreate throws
        // UninitializedPropertyAccessException.
        model = createViewModel()
        initView()
    }

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    fun showLoadingDialog() = loadingDialog.show()

    fun hideLoadingDialog() = loadingDialog.dismiss()
}
