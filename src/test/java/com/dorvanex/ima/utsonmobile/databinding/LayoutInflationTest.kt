package com.dorvanex.ima.utsonmobile.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorvanex.ima.utsonmobile.BR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {
    /** A binding adapter that got the layout's variable unset: the test gives the layouts no data. */
    private fun noData(e: Throwable) = generateSequence(e) { it.cause }.any {
        it is NullPointerException && "BindingAdaptersKt" in it.message.orEmpty()
    }

    /**
     * Every compiled binding class inflates its layout on a screen: bind() finds each id with the
     * class it declares, and the data-binding mapper accepts the root tag and the binding_N tags.
     * A layout that needs a class not written yet is passed over.
     */
    @Test
    fun everyBindingClassInflatesItsLayout() {
        val classes = BR::class.java.classLoader!!.getResources("com/dorvanex/ima/utsonmobile/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }.distinct().filter { it.endsWith("Binding.class") }.sorted()
        val failures = classes.mapNotNull { file ->
            val binding = Class.forName("com.dorvanex.ima.utsonmobile.databinding." + file.removeSuffix(".class"))
            // A fresh screen each time: layouts that declare the same fragment can't share one.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            val activity = controller.setup().get()
            val parent = FrameLayout(activity).also { activity.setContentView(it) }
            val error = runCatching {
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, activity.layoutInflater, parent, true)
                shadowOf(Looper.getMainLooper()).idle()
            }.exceptionOrNull()
            when {
                error == null || noData(error) -> null
                else -> "${binding.simpleName}: ${generateSequence(error) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
