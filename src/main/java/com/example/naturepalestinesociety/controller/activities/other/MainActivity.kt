package com.example.naturepalestinesociety.controller.activities.other

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityMainBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.initLocal
import com.example.naturepalestinesociety.helpers.notificationPermissions
import com.example.naturepalestinesociety.models.notifications.NotificationModel

/**
 * The bottom-navigation host of the Home, Add, Messages and Profile tabs. The extra
 * "Start home" = "Profile" opens the Profile tab; a tapped push notification ("NOTIFICATION") opens
 * the notifications list.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // This ties tab taps to the nav controller, so each tab navigates to its destination.
        binding.navView.setupWithNavController(navHost.navController)
        if (intent.getStringExtra("Start home") == "Profile") {
            // This is set after setup so the selection goes through the nav controller.
            binding.navView.selectedItemId = R.id.navigation_profile
        }
        // An absent extra gives null and opens nothing.
        @Suppress("DEPRECATION")
        val notification = intent.getSerializableExtra("NOTIFICATION") as NotificationModel?
        if (notification?.screen == "Notification") {
            // The list opens on top, so back returns to the tabs.
            startActivity(Intent(this, NotificationsActivity::class.java))
        }

        // Caches the projects and species for offline posts, and asks to show notifications.
        initLocal()
        // The permission result is not used here.
        notificationPermissions { }
    }
}
