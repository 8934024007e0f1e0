/*
 * Hosts the transaction history screens in one navigation graph and picks whether it opens on the
 * passbook or on the transactions list from a boolean intent extra. Callers build the launch
 * intent with newIntent. onCreate inflates the graph and sets its start destination before
 * attaching it. onSupportNavigateUp closes the activity when Up is pressed on either start screen.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityTransactionHistoryBinding

class TransactionHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTransactionHistoryBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_transaction_history) as NavHostFragment
        navController = navHostFragment.navController
        // No destination is treated as top-level, so the toolbar shows an Up arrow even on the
        // start destination. The fallback listener returns false when the controller has nothing
        // to pop.
        appBarConfiguration = AppBarConfiguration.Builder(setOf()).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        // getting own graph
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.transaction_history_graph)
        // pick the start destination from the intent flag
        val isPassbook: Boolean? = intent?.getBooleanExtra(IS_PASSBOOK, false)
        isPassbook?.let { isBool ->
            if (isBool) {
                graph.setStartDestination(R.id.passbookFragment)
            } else {
                graph.setStartDestination(R.id.transactionsFragment)
            }
        }
        // The start destination has to be set on the graph before setGraph is called. The intent
        // extras are passed on as the arguments of the start destination.
        navController.setGraph(graph, intent.extras)
    }

    /**
     * Either possible start destination finishes the activity on Up, because this graph has no
     * earlier screen to return to.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (navController.currentDestination?.id == R.id.transactionsFragment) {
            finish()
        }
        if (navController.currentDestination?.id == R.id.passbookFragment) {
            finish()
        }
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    companion object {
        /**
         * Key for the extra that newIntent writes and onCreate reads to choose the start
         * destination.
         */
        private const val IS_PASSBOOK = "is_passbook_key"

        @JvmStatic
        fun newIntent(context: AppCompatActivity, isPassBook: Boolean): Intent {
            return Intent(context, TransactionHistoryActivity::class.java).apply {
                putExtra(IS_PASSBOOK, isPassBook)
            }
        }

    }
}
