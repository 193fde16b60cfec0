package ng.research.physicsai

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The single activity: activity_main holds the nav_host NavHostFragment with nav_graph, and the
 * fragments navigate from there.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
