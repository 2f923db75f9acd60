package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The store's activities stand on this one, so that their fragments can reach the activity's
 * fragment results through it.
 */
open class BaseActivity : AppCompatActivity()
