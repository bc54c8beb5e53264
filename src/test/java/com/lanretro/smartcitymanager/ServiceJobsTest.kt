/*
 * Walks service requests through the app's screens against the backend replacement: listing,
 * searching and refreshing, adding requests, remarks and photos, changing state and viewing
 * photos. Each test starts the backend, logs in, keeps the session and remembers the real API
 * addresses, so offline can point both properties away from the backend and restore them later.
 * Changes made offline sit in the session's mutation queue, and retryOnline waits until the queue
 * stalls, restores the addresses, retries and waits until every mutation has succeeded. Results
 * are checked both on screen through the visible texts and on the backend through held, which logs
 * in as a separate client.
 */
package com.lanretro.smartcitymanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.api.repo.ServiceEntryPendingRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkPendingRepo
import com.lanretro.smartcitymanager.model.UserInfo
import com.lanretro.smartcitymanager.util.RoundedImageView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Service requests through the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ServiceJobsTest {
    private val app get() = Harness.context as Application
    /**
     * Set in setUp after login; it holds the mutation queue and the repositories that the tests
     * read.
     */
    private lateinit var session: Session
    private val keys = listOf("smartcity.api", "smartcity.files")
    /**
     * Captured after Harness.start, because each run's backend listens on its own port.
     */
    private lateinit var online: List<String>
    /**
     * The seeded request titles in the order the list shows them.
     */
    private val seeded = listOf("Deur klemt", "Display toont niets", "Klep sluit niet goed", "Graffiti op de zijkant", "Accu bijna leeg")

    @Before
    fun setUp() {
        Harness.start()
        online = keys.map { System.getProperty(it) }
        Api.getInstance(app).login("jansen", "Afval-2024")
        // Login must succeed for the session to exist.
        session = Api.getInstance(app).session!!
        // A gallery app to pick from; the camera permission was granted earlier.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.gallery"; name = "Pick" } })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = Harness.stop()

    private fun until(done: () -> Boolean) = assertTrue(Harness.waitFor(done = done))
    /**
     * True only when every queued mutation has succeeded, and also when the queue is empty.
     */
    private fun sent() = session.mutations.items.all { it.status == Status.SUCCEEDED }
    private fun texts(activity: Activity) = Harness.visibleTexts(activity)

    /**
     * Pairs each key with its saved address by index; going offline points both at an address the
     * backend does not listen on.
     */
    private fun offline(on: Boolean) = keys.forEachIndexed { i, key -> System.setProperty(key, if (on) "http://127.0.0.1:9/" else online[i]) }

    /** Online again once the queue failed, then the outbox's retry. */
    private fun retryOnline() {
        // The queue has stalled once each mutation has either failed or waits on another one; the
        // addresses are restored only then, and before retry, because a retry while offline would
        // fail again.
        until { session.mutations.items.all { it.status == Status.FAILED || it.dependency != null } }
        offline(false)
        session.mutations.retry()
        until(::sent)
    }

    /** What the backend holds, read by another client. */
    private fun held(path: String): String {
        // Uses the saved address, not the current property, so the backend stays readable while
        // the app is offline.
        val login = (URL(online[0] + "auth/login").openConnection() as HttpURLConnection).apply { doOutput = true }
        login.outputStream.use { it.write("""{"username":"jansen","password":"Afval-2024"}""".toByteArray()) }
        // The token sits under accessToken.token in the login reply; the second request sends it
        // as a bearer token.
        val token = JSONObject(login.inputStream.reader().readText()).getJSONObject("accessToken")["token"]
        return URL(online[0] + path).openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().reader().readText()
    }

    /**
     * A small JPEG of one colour, named by that colour so each pick is a distinct file.
     */
    private fun jpeg(color: Int) = File(app.cacheDir, "picked$color.jpg").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Taps the add tile and hands a real JPEG back as a gallery app would. */
    private fun pickPhotos(activity: Activity, vararg colors: Int) {
        val images = activity.findViewById<RecyclerView>(R.id.imageListView)
        for (color in colors) {
            val count = images.adapter!!.itemCount
            // The add tile is the last adapter position, and tapping it starts the picker for a
            // result.
            images.findViewHolderForAdapterPosition(count - 1)!!.itemView.performClick()
            // The picked file's URI comes back with RESULT_OK, as a gallery app would return it.
            shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg(color)))) }
            // Each photo must land before the next pick, or the add tile's position would be
            // stale.
            until { images.adapter!!.itemCount == count + 1 }
        }
    }

    private fun save(activity: Activity) = activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)

    /**
     * Keeps the screen's order, so an equality check also checks the list's ordering.
     */
    private fun shown(activity: Activity, titles: List<String> = seeded) = texts(activity).filter { it in titles }

    private fun serviceTab() = Robolectric.buildActivity(RootActivity::class.java).setup().also {
        it.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_service
        // The tab counts as ready only once every seeded title shows in the expected order.
        until { shown(it.get()) == seeded }
    }

    private inline fun <reified A : Activity> open(intent: Intent?) = Robolectric.buildActivity(A::class.java, intent).setup().get()

    /**
     * The service fragment is tagged with its navigation item id as a string.
     */
    private fun tab(root: RootActivity) = root.supportFragmentManager.findFragmentByTag("${R.id.navigation_service}")!!.requireView()

    /** A request's detail, with the arguments bundle its list row gives. */
    private fun detail(id: Int): Activity {
        // Refreshes the list from the server before the entry's arguments bundle is read from the
        // remote repository.
        session.serviceEntryListRepo.get().updateFromServer()
        return open<ServiceDetailFragment.Activity>(Intent().putExtras(session.serviceEntryRemoteRepo.get(id).argumentsBundle))
    }

    @Test
    fun listNewestFirstSearchAndPullToRefreshWithWarning() {
        val root = serviceTab().get()
        val search = tab(root).findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView
        // The lower-case query must still match both requests whose serial is UF-1001.
        search.setQuery("uf-1001", false)
        until { shown(root) == listOf("Display toont niets", "Klep sluit niet goed") }
        search.setQuery("", false)

        val swipe = tab(root).findViewById<SwipeRefreshLayout>(R.id.swipeView)
        // The refresh listener is private, so it is read by reflection and called as a pull
        // gesture would call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        val warning = app.getString(R.string.error_network_failure)
        offline(true)
        pull.onRefresh()
        // Offline, the refresh has to end with the network warning shown and the spinner stopped.
        until { texts(root).contains(warning) && !swipe.isRefreshing }
        offline(false)
        pull.onRefresh()
        // Back online, a refresh clears the warning and restores the full list.
        until { !texts(root).contains(warning) && !swipe.isRefreshing && shown(root) == seeded }
    }

    @Test
    fun requestWithTwoPhotosListedAsPendingThenSentWithItsImages() {
        // The root is paused while the add screen is open and resumed afterwards, as when
        // returning to it.
        val root = serviceTab().pause()
        offline(true)
        // As a container's detail opens it, with its arguments bundle.
        val add = open<ServiceAddFragment.Activity>(Intent().putExtras(session.container2Repo.get(101).argumentsBundle))
        add.findViewById<EditText>(R.id.bodyTextView).setText("Slot kapot")
        pickPhotos(add, Color.RED, Color.BLUE)
        save(add)
        // Saving closes the screen even while offline; the request waits in the queue.
        assertTrue(add.isFinishing)
        root.resume()
        // Listed after the server's (rows sort by date); it keeps its photos once sent.
        val list = session.serviceEntryListRepo.get()
        until { shown(root.get(), seeded + "Slot kapot") == listOf("Slot kapot") + seeded }
        // In the repository's items the pending entry comes last, although the screen shows it
        // first.
        val pending = list.items.last() as ServiceEntryPendingRepo.Item
        retryOnline()
        // The server's copy, number 506, replaces the pending entry once sent.
        until { list.items.none { it is ServiceEntryPendingRepo.Item } && list.items.any { it.identifier == 506 } }
        // The pending item kept from before sending still reports both photos.
        assertEquals(2, pending.images.size)
        until { texts(root.get()).count { it == "UF-1001" } == 3 } // the server's row has the serial
        assertEquals(2, JSONArray(held("service-request/506/image")).length())
    }

    @Test
    fun detailShowsRemarksNewestFirstOrTheEmptyMessage() {
        val root = serviceTab().get()
        // Taps the row at the seeded title's position, so the list's children must be laid out in
        // order from the top.
        tab(root).findViewById<RecyclerView>(R.id.serviceEntryListView).getChildAt(seeded.indexOf("Klep sluit niet goed")).performClick()
        val detail = open<ServiceDetailFragment.Activity>(shadowOf(root).nextStartedActivity)
        val none = app.getString(R.string.service_detail_no_remarks)
        // Remarks must be newest first, with the state and serial shown and no empty-remarks
        // message.
        until { texts(detail).run { containsAll(listOf("UF-1001", "in_progress")) && indexOf("Scharnier besteld") in 0 until indexOf("Monteur ingepland") && none !in this } }
        // Request 502 has no remarks, so its detail shows the empty message.
        val empty = detail(502)
        until { texts(empty).contains(none) }
        // With no body, the display title falls back to the untitled string.
        val untitled = session.serviceEntryRemoteRepo.get(501).item!!.copy(body = null)
        assertEquals(app.getString(R.string.service_without_title), untitled.getDisplayTitle(app))
    }

    @Test
    fun remarkAndEmptyRemarkShowAtOnceAsPendingThenReachTheBackend() {
        val detail = detail(504)
        until { texts(detail).contains("Foto's volgen") }
        // Offline, so both remarks stay pending; the empty one is saved too.
        offline(true)
        for (note in listOf("Nieuw slot geplaatst", "")) {
            detail.findViewById<FloatingActionButton>(R.id.fabButton).performClick()
            val add = open<RemarkAddFragment.Activity>(shadowOf(detail).nextStartedActivity)
            add.findViewById<EditText>(R.id.remarkTextView).setText(note)
            save(add)
        }
        val remarks = session.serviceRemarkListRemoteRepo.get(504)
        // Apart from the first item, every remark in the repository is pending.
        assertTrue(remarks.items.drop(1).all { it is ServiceRemarkPendingRepo.Item })
        // Newest first, above the seeded one; once sent, the server's copies replace them.
        until { texts(detail).count { it == "Pieter" } == 2 }
        val texts = texts(detail)
        // The new remark sits between the first author name and the seeded remark, so pending
        // remarks are listed newest first.
        assertTrue(texts.indexOf("Nieuw slot geplaatst") in texts.indexOf("Pieter")..texts.indexOf("Foto's volgen"))
        retryOnline()
        // After sending there are exactly three remarks and none pending, while the screen still
        // shows both new ones.
        until { remarks.items.size == 3 && remarks.items.none { it is ServiceRemarkPendingRepo.Item } && texts(detail).count { it == "Pieter" } == 2 }
        val held = JSONObject(held("service-request/504")).getJSONArray("serviceRequestStatus")
        // The backend holds them oldest first, the empty note included, each with its author as
        // actionee.
        assertEquals("Foto's volgen|Kees, Nieuw slot geplaatst|Pieter, |Pieter",
            (0 until held.length()).joinToString { held.getJSONObject(it).run { "${get("statusNote")}|${get("actionee")}" } })
    }

    @Test
    fun stateViewStaysUnclickableYetEditStateSendsTheChosenState() {
        val state = detail(501).findViewById<TextView>(R.id.stateTextView)
        // mayEditState is false for this user, so the state view takes no taps.
        assertFalse(state.isClickable) // mayEditState is false for every user
        state.performClick() // what a tap runs where mayEditState allows it
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog offers three states, and index 2 picks closed.
        assertEquals(listOf("new", "planned", "closed"), dialog.items.map { "$it" })
        dialog.clickOnItem(2)
        until(::sent)
        assertEquals("closed", JSONObject(held("service-request/501")).getString("status"))
        // A read-only relation user cannot edit state either.
        assertFalse(UserInfo("12", "Sanne", "Bakker", "Read only (Relation)", null, emptyList()).mayEditServiceEntryState)
    }

    @Test
    fun photoViewerPagesBetweenPhotosAndFollowsAnAddedOne() {
        val detail = detail(502)
        // Offline keeps the photos local, so the viewer works from files.
        offline(true)
        pickPhotos(detail, Color.RED, Color.BLUE)
        val thumbnails = (0..1).map { detail.findViewById<RecyclerView>(R.id.imageListView).findViewHolderForAdapterPosition(it)!!.itemView as RoundedImageView }
        until { thumbnails.all { it.hasValidImage } } // loaded from their files
        thumbnails[1].performClick()
        val viewer = open<PhotoViewFragment.Activity>(shadowOf(detail).nextStartedActivity)
        val toolbar = viewer.findViewById<Toolbar>(R.id.toolbar)
        // Tapping the second thumbnail opens the viewer on that page.
        assertEquals("Photo 2 of 2", toolbar.title)
        viewer.findViewById<ViewPager>(R.id.pagerView).currentItem = 0
        assertEquals("Photo 1 of 2", toolbar.title)
        pickPhotos(detail, Color.GREEN) // one more while it is viewed
        // A photo added while viewing raises the total but keeps the current page.
        until { toolbar.title == "Photo 1 of 3" }
        viewer.findViewById<ViewPager>(R.id.pagerView).currentItem = 2
        assertEquals("Photo 3 of 3", toolbar.title)
        retryOnline() // sending them updates the request while it is viewed
        Harness.waitFor(300) { false }
        // Updating the request after sending must not move the viewer off its page.
        assertEquals("Photo 3 of 3", toolbar.title)
        assertEquals(3, JSONArray(held("service-request/502/image")).length())
    }

    @Test
    fun thumbnailStaysRoundAfterAResize() {
        val thumbnail = RoundedImageView(app).apply { setImageDrawable(ColorDrawable(Color.RED)) }
        fun corner(size: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            .also { thumbnail.layout(0, 0, size, size); thumbnail.draw(Canvas(it)) }.getPixel(size - 1, size - 1)
        // The bottom-right pixel must stay transparent both at 100 pixels and after a relayout to
        // 50, so the rounding follows the new size.
        assertEquals(Color.TRANSPARENT, corner(100))
        assertEquals(Color.TRANSPARENT, corner(50))
    }
}
