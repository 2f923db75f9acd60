/*
 * Shows the activity_stub layout, then runs back-press handling within the same onCreate call.
 */
package ru.jalnotro.main.feature.stub.presentation

import android.os.Bundle
import base.BaseActivity
import ru.jalnotro.R

class StubActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stub)
        // Leaves the stub screen right away.
        onBackPressed()
    }
}
