package com.example.naturepalestinesociety.controller.activities.other

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityMainBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.initLocal
import com.example.naturepalestinesociety.helpers.notificationPermissions

/**
 * The bottom-navigation host of the Home, Add, Messages and Profile tabs. The extra
 * "Start home" = "Profile" opens the Profile tab.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        binding.navView.setupWithNavController(navHost.navController)
        if (intent.getStringExtra("Start home") == "Profile") {
            binding.navView.selectedItemId = R.id.navigation_profile
        }

        // Caches the projects and species for offline posts, and asks to show notifications.
        initLocal()
        notificationPermissions { }
    }
}
