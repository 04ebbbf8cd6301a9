/*
 * Shows the privacy screen and makes the layout's toolbar the action bar, with an up arrow
 * enabled.
 */
package com.Selsanix.deletephotorecovery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainPrivacy : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_privacy)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Runs after setSupportActionBar so these calls act on that toolbar; the safe calls skip
        // them if there is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
}
