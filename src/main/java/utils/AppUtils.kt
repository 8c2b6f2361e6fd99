package utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.goToMarket
import android.content.res.AssetManager
import java.io.IOException
import androidx.core.text.HtmlCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSource

/**
 * App-wide helpers: the Application set at start, and remote config.
 */
object AppUtils {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Whether remote config's "feature_<feature>" holds [enabledValue]; [default] when it holds
     * nothing.
     */
    fun isFeatureEnabled(feature: Int, enabledValue: Int, default: Boolean): Boolean {
        val value = getRemoteConfig().getString("feature_$feature")
        return if (value.isEmpty()) default else value.toLongOrNull() == enabledValue.toLong()
    }

    /** Initializes the ad SDK for interstitials. */
    fun initAds(activity: Activity) = IronSource.init(activity, IRONSOURCE_APP_KEY, IronSource.AD_UNIT.INTERSTITIAL)

    /** Initializes the ad SDK with its default ad units. */
    fun initAdsFallback(activity: Activity) = IronSource.init(activity, IRONSOURCE_APP_KEY)

    private const val IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY"

    /** The string resource named [name]. */
    fun getStringByName(application: Application, name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    /** The string resource named [name], rendered from its HTML. */
    fun toStringHtml(application: Application, name: String): CharSequence {
        return HtmlCompat.fromHtml(getStringByName(application, name), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** The text of an asset file, or "" when there is none. */
    fun readAssetFile(assets: AssetManager, path: String): String = try {
        assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        ""
    }

    /** Opens the share sheet for an image [uri] the app's FileProvider serves, with [text]. */
    fun share(context: Context, uri: Uri, text: String) = context.startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
        )
    )

    /** Asks for a rating on the app's store page. */
    fun requestRating(context: Context, title: String?, message: String?) =
        context.goToMarket("https://play.google.com/store/apps/details?id=${context.packageName}")

    /** Hands a bound list to the RecyclerView's list adapter. */
    @JvmStatic
    @BindingAdapter("items")
    fun setItems(recyclerView: RecyclerView, items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (recyclerView.adapter as? ListAdapter<Any?, *>)?.submitList(items as List<Any?>?)
    }
}
