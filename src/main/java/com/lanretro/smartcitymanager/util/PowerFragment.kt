package com.lanretro.smartcitymanager.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lanretro.smartcitymanager.R
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * Base of the app's screens: inflates layoutId through data binding, shows menuId on the layout's
 * toolbar, keeps a detail stack in the layout's detailFragment pane (if it has one), and opens as a
 * dialog on a large window, else in its own Activity.
 */
abstract class PowerFragment<B : ViewDataBinding> : DialogFragment(), DialogDecider, SplitFragment,
    OnBackPressedListener, OnNavigationReselectListener {
    abstract val layoutId: Int
    open val menuId: Int? = null
    /** Part of the window's shorter side the dialog takes. */
    open val dialogScreenRatio: Float = 0.6f
    lateinit var binding: B
        private set
    val toolbar: Toolbar? get() = binding.root.findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener { detailStackDidChange() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        onBind()
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.let { bar ->
            menuId?.let { bar.inflateMenu(it); onCreateOptionsMenu(bar.menu, MenuInflater(bar.context)) }
            bar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        if (showsDialog) dialog?.window?.let { window -> getDialogSize(window)?.let { window.setLayout(it, it) } }
    }

    /** Sets the binding's variables; called after inflating, before the first bindings run. */
    open fun onBind() {}

    /** A dialog only where the smallest width is at least 600dp. */
    override fun getDialogSize(window: Window): Int? = window.context.resources.let { res ->
        if (res.configuration.smallestScreenWidthDp < 600) null
        else (minOf(res.displayMetrics.widthPixels, res.displayMetrics.heightPixels) * dialogScreenRatio).toInt()
    }

    fun finish() {
        if (showsDialog) dismiss() else activity?.finish()
    }

    fun focusTextView(view: TextView) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // region SplitFragment: the detail stack lives in childFragmentManager, in the detailFragment pane

    override val isSplit: Boolean get() = view?.findViewById<View>(R.id.detailFragment) != null
    override val detailFragment: Fragment? get() = childFragmentManager.findFragmentById(R.id.detailFragment)
    override val canPopDetail: Boolean get() = isSplit && childFragmentManager.backStackEntryCount > 0

    /** Makes the fragment the root of the detail stack. */
    override fun showDetail(fragment: Fragment): Boolean {
        if (!isSplit) return false
        popDetailToRoot(false)
        childFragmentManager.beginTransaction().replace(R.id.detailFragment, fragment).commit()
        return true
    }

    override fun pushDetail(fragment: Fragment, animated: Boolean): Boolean {
        if (!isSplit) return false
        childFragmentManager.beginTransaction().replace(R.id.detailFragment, fragment).addToBackStack(null)
            .setTransition(if (animated) FragmentTransaction.TRANSIT_FRAGMENT_OPEN else FragmentTransaction.TRANSIT_NONE)
            .commit()
        return true
    }

    /** Takes the place of the top of the stack. */
    override fun replaceDetail(fragment: Fragment): Boolean {
        if (!canPopDetail) return showDetail(fragment)
        childFragmentManager.popBackStack()
        return pushDetail(fragment, false)
    }

    override fun popDetail(animated: Boolean): Boolean =
        canPopDetail.also { if (it) childFragmentManager.popBackStack() }

    override fun popDetailToRoot(animated: Boolean): Boolean =
        canPopDetail.also { if (it) childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }

    /** Called after the detail stack was pushed or popped. */
    open fun detailStackDidChange() {}

    // endregion

    override fun onBackPressed(): Boolean = popDetail()

    override fun onNavigationReselect() {
        popDetailToRoot(true)
    }

    /** Hosts one fragment of fragmentClass, with the intent's extras as its arguments. */
    open class Activity<F : PowerFragment<*>>(private val fragmentClass: KClass<F>) : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null)
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragmentClass.createInstance().apply { arguments = intent.extras })
                    .commit()
        }

        override fun onBackPressed() {
            if ((supportFragmentManager.findFragmentById(android.R.id.content) as? PowerFragment<*>)?.onBackPressed() != true)
                super.onBackPressed()
        }
    }
}
