package com.dorvanex.ima.utsonmobile.ntes.connectedtrains

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityConnectedTrainsBinding

/**
 * Host of the connected-trains screens (navigation graph xml/connected_trains_graph: aapt 10 has no navigation resource type):
 * ConnectedTrainsFragment lists the trains from source to destination via a change station and
 * opens ConnectedTrainDetailsFragment for a connecting train. The stations come as intent extras,
 * which ConnectedTrainsFragment reads from this activity's intent.
 */
class ConnectedTrainsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConnectedTrainsBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectedTrainsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        var navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        if (navHostFragment == null) {
            navHostFragment = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        }
        navController = navHostFragment.navController
        navController.setGraph(R.xml.connected_trains_graph, intent.extras)
    }

    /**
     * Up goes back from the train details to the list, and closes the activity from the list.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (!navController.navigateUp()) {
            finish()
        }
        return true
    }

    companion object {
        private const val EXTRA_SOURCE = "EXTRA_SOURCE_CONNECTED_TRAINS"
        private const val EXTRA_DESTINATION = "EXTRA_DESTINATION_CONNECTED_TRAINS"
        private const val EXTRA_VIA = "EXTRA_VIA_CONNECTED_TRAINS"

        @JvmStatic
        fun newIntent(context: Context, source: String?, destination: String?, via: String?): Intent {
            val intent = Intent(context, ConnectedTrainsActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_DESTINATION, destination)
            intent.putExtra(EXTRA_VIA, via)
            return intent
        }
    }
}
