/*
 * Runs a live-TV screen: a category list and a channel list read through DatabaseHelper, an
 * ExoPlayer preview that can grow to fullscreen, a channel info panel and a search mode. onCreate
 * builds the bindings, the data source, the adapters, the UI wiring and the player in that order.
 * It then loads categories on Dispatchers.IO and posts restoreLastCategory, and both paths end in
 * loadChannels, which refills channels and rebuilds activeChannels. selectedCategoryId and
 * searchActive are shared state, and the category id "-3" stands for search, so it toggles
 * searchActive instead of loading. selectChannel plays and saves a channel, while D-pad up/down in
 * fullscreen step through activeChannels and hand the choice to a delayed ChannelSelectRunnable.
 */
package com.ali.royaltv.activities

import kotlinx.coroutines.Dispatchers







import bindings.InfoPanelBinding

import com.ali.royaltv.R



import app.database.DatabaseHelper

import databinding.LiveBinding

import app.dialog.ConfirmDialog
import app.dialog.DeviceInfoDialog

import model.Category
import model.Channel

import app.jobs.BaseActivity
import app.jobs.ChannelListAdapter
import app.jobs.ChannelSelectRunnable
import app.jobs.LiveActivityClickListener
import app.jobs.LiveActivityHandler
import app.jobs.MediaAdapter
import app.jobs.OfflineIndicatorRunnable
import app.jobs.PlayerEventListener
import app.jobs.SearchTextWatcher

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.SharedPreferences
import android.net.Uri

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

import com.google.android.material.snackbar.BaseTransientBottomBar

import com.google.android.material.snackbar.Snackbar




import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext



import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveActivity : BaseActivity() {

    lateinit var binding: LiveBinding
    lateinit var databaseHelper: DatabaseHelper
    lateinit var sharedPreferences: SharedPreferences

    /**
     * categories backs categoriesRecyclerAdapter and channels backs channelsRecyclerAdapter; both
     * are cleared and refilled in place rather than replaced, so the adapters keep seeing the same
     * list instances.
     */
    @JvmField
    val categories = ArrayList<Category>()
    val channels = ArrayList<Channel>()
    @JvmField
    val searchResults = ArrayList<Channel>()
    /**
     * The list that D-pad up/down and the menu key index into, rebuilt by rebuildActiveList; it is
     * empty when both source lists are empty.
     */
    val activeChannels = ArrayList<Channel>()

    /**
     * Stays null if setupPlayer failed; every use goes through a safe call, so playback calls then
     * do nothing.
     */
    var player: ExoPlayer? = null
    var dataSourceFactory: DefaultDataSource.Factory? = null
    /**
     * Kept so a second menu press in fullscreen dismisses the open dialog instead of opening
     * another.
     */
    var channelDialog: DeviceInfoDialog? = null
    /**
     * Set by selectChannel; enterFullscreen refuses to run without it, onResume resumes playback
     * only when it is set, and rebuildActiveList looks up its position.
     */
    @JvmField
    var currentChannel: Channel? = null

    lateinit var categoriesRecyclerAdapter: MediaAdapter
    lateinit var channelsRecyclerAdapter: ChannelListAdapter

    /**
     * "-2" is the starting and fallback id; "-3" is treated as search mode by loadChannels,
     * restoreLastCategory and toggleSearch.
     */
    @JvmField
    var selectedCategoryId: String = "-2"
    @JvmField
    var searchActive: Boolean = false
    var isFullscreen: Boolean = false
    /**
     * Position in activeChannels, wrapped at both ends by the D-pad handlers.
     */
    @JvmField
    var selectedIndex: Int = defaultIndex

    /**
     * Three separate main-looper handlers, so each can be cleared alone: showChannelInfo wipes
     * everything pending on uiHandler, while the key handlers remove only the pending switch task.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    val retryHandler = Handler(Looper.getMainLooper())
    val switchHandler = Handler(Looper.getMainLooper())
    /**
     * The last posted ChannelSelectRunnable; it is removed before the next one is posted, so only
     * the final press within 1000 ms switches the stream.
     */
    var channelSwitchTask: Runnable? = null

    init {
    }

    companion object {
        private const val TAG = "LivePlayer"
        const val defaultIndex = 0
        private const val CHANNEL_SWITCH_INTERVAL = 1000L
        private const val INFO_DISPLAY_DURATION = 3000L
        /**
         * 19 and 20 are the values of KeyEvent.KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN.
         */
        private const val DPAD_UP_CODE = 19
        private const val DPAD_DOWN_CODE = 20

        /**
         * Fills the info panel with the given texts and a fixed drawable as the logo; the key
         * handlers pass index as a 1-based string, for example "3" for selectedIndex 2.
         */
        fun showChannelInfo(
            activity: LiveActivity, name: String?, index: String?, epg: String?
        ) {
            with(activity) {
                (binding.infoPanel.root as LinearLayout).visibility = View.VISIBLE
                Log.d(TAG, "Showing channel details")
                (binding.infoPanel.channelLogo as ImageView).setImageResource(R.drawable.bg_edit_text)
                (binding.infoPanel.channelNameText as TextView).text = name
                (binding.infoPanel.channelIndexText as TextView).text = index
                (binding.infoPanel.epgText as TextView).text = epg
                // Each call replaces the pending hide, so the panel stays 3000 ms after the last.
                uiHandler.removeCallbacksAndMessages(null)
                uiHandler.postDelayed(
                    OfflineIndicatorRunnable(this, 2), INFO_DISPLAY_DURATION
                )
            }
        }

        /**
         * "-3" never reaches the database: it opens search if search is off and returns. Any other
         * id first leaves search mode, then reads that category's channels on Dispatchers.IO and
         * resumes on the main thread to refill the list.
         */
        @JvmStatic
        suspend fun loadChannels(activity: LiveActivity, categoryId: String) {
            Log.i(TAG, "Loading channels for category: $categoryId")

            if ("-3" == categoryId) {
                if (!activity.searchActive) {
                    activity.toggleSearch()
                }
                return
            }

            // resetSearch points the adapter back at channels, so the refill below shows up in the
            // visible list.
            if (activity.searchActive) {
                activity.searchActive = false
                activity.resetSearch()
                activity.binding.modeLabel.text = activity.getString(R.string.guide)
            }
            val categoryChannels = withContext(Dispatchers.IO) {
                activity.databaseHelper.listChannelsForCategory(
                    categoryId
                )
            }
            // A load overtaken by another category's while it read (the posted restore against
            // onCreate's load) is dropped, so the list shows the selected category.
            if (categoryId != activity.selectedCategoryId) return
            // channels is refilled before rebuildActiveList, and since searchActive is false here,
            // activeChannels becomes a copy of the new category.
            with(activity) {
                channels.clear()
                channels.addAll(categoryChannels)
                rebuildActiveList()
                channelsRecyclerAdapter.notifyDataSetChanged()
                binding.channelCount.text = getString(
                    R.string.shows_count,
                    categoryChannels.size
                )
            }
            Log.d(TAG, "Loaded ${categoryChannels.size} channels for category $categoryId")
        }

        @JvmStatic
        fun restoreLastCategory(activity: LiveActivity) {
            // A missing key yields "-2", and the elvis also maps a stored null to "-2".
            val categoryId = activity.sharedPreferences.getString(
                "LAST_CATEGORY_ID", "-2"
            ) ?: "-2"

            Log.d(TAG, "Restoring last category: $categoryId")

            // An id equal to the current one does nothing, which avoids a second load of the
            // category onCreate already loads; for example, nothing saved gives "-2", which
            // matches the initial value.
            if (categoryId != activity.selectedCategoryId) {
                activity.selectedCategoryId = categoryId
                activity.categories.forEach { it.selected = it.id == categoryId }
                activity.categoriesRecyclerAdapter.notifyDataSetChanged()

                // toggleSearch flips the flag, so the "-3" branch opens search only while search
                // is off.
                if (categoryId != "-3") {
                    activity.lifecycleScope.launch {
                        loadChannels(activity, categoryId)
                    }
                } else {
                    activity.toggleSearch()
                }
            }
        }
    }

    /** The companion's loadChannels and restoreLastCategory for this activity, as LiveDataJob calls them. */
    suspend fun loadChannels(categoryId: String) {
        Companion.loadChannels(this, categoryId)
    }

    fun restoreLastCategory() {
        Companion.restoreLastCategory(this)
    }

    /**
     * The order matters: binding must exist before anything touches views, the adapters before
     * setupUI assigns them, and playerView before setupPlayer attaches the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        databaseHelper = DatabaseHelper(this)
        sharedPreferences = getSharedPreferences("LiveActivityPrefs", 0)
        setupMediaDataSource()
        initializeComponents()
        setupUI()
        setupPlayer()
        lifecycleScope.launch {
            val loadedCategories = withContext(Dispatchers.IO) { databaseHelper.listCategories() }
            categories.clear()
            categories.addAll(loadedCategories)
            // The posted restoreLastCategory below may have run before the categories were in.
            categories.forEach { it.selected = it.id == selectedCategoryId }
            categoriesRecyclerAdapter.notifyDataSetChanged()
            loadChannels(this@LiveActivity, selectedCategoryId)
        }
        // Posted to the main looper, so the restore runs after onCreate returns, independently of
        // the category coroutine.
        retryHandler.post { restoreLastCategory(this) }
    }

    // Inflates the live layout and binds its views, failing on any missing view
    private fun inflateBinding(): LiveBinding {
        // Inflated without a parent; the root becomes the content view in onCreate.
        val root = layoutInflater.inflate(R.layout.live_main, null, false)
        val backButton = requireChild<ImageView>(root, R.id.live_back_button)
        val categoriesList = requireChild<VerticalGridView>(root, R.id.live_categories_list)
        val infoPanelView = requireChild<View>(root, R.id.live_info_panel)
        // The casts assume the layout's view types, so a different type fails here with
        // ClassCastException.
        val infoPanel = InfoPanelBinding(
            infoPanelView as LinearLayout,
            requireChild<ImageView>(infoPanelView, R.id.live_info_logo),
            requireChild<TextView>(infoPanelView, R.id.live_info_name),
            requireChild<TextView>(infoPanelView, R.id.live_info_index),
            requireChild<TextView>(infoPanelView, R.id.live_info_epg)
        )
        val channelsList = requireChild<VerticalGridView>(root, R.id.live_channels_list)
        val channelName = requireChild<TextView>(root, R.id.live_channel_name)
        val channelCount = requireChild<TextView>(root, R.id.live_channel_count)
        val liveTitle = requireChild<TextView>(root, R.id.live_title)
        val subtitleText = requireChild<TextView>(root, R.id.live_subtitle)
        val searchInput = requireChild<EditText>(root, R.id.live_search_input)
        val playerView = requireChild<PlayerView>(root, R.id.live_player_view)
        val overlayLayout = requireChild<ConstraintLayout>(root, R.id.live_overlay)
        // The header row and footer are only checked for presence and are not kept in the binding.
        requireChild<LinearLayout>(root, R.id.live_header_row)
        requireChild<ConstraintLayout>(root, R.id.live_footer)
        val modeLabel = requireChild<TextView>(root, R.id.live_mode_label)
        val headerImage = requireChild<ImageView>(root, R.id.live_header_image)
        val headerTitle = requireChild<TextView>(root, R.id.live_header_title)
        val headerSubtitle = requireChild<TextView>(root, R.id.live_header_subtitle)
        val infoBar = requireChild<LinearLayout>(root, R.id.live_info_bar)
        val searchPanel = requireChild<ConstraintLayout>(root, R.id.live_search_panel)
        val sidePanel = requireChild<ConstraintLayout>(root, R.id.live_side_panel)
        val playerFrame = requireChild<FrameLayout>(root, R.id.live_player_frame)
        val playerLayout = requireChild<ConstraintLayout>(root, R.id.live_player_layout)
        return LiveBinding(
            root as ConstraintLayout, backButton, categoriesList, infoPanel, channelsList,
            channelName, channelCount, liveTitle, subtitleText, searchInput,
            playerView, overlayLayout, modeLabel, headerImage, headerTitle,
            headerSubtitle, infoBar, searchPanel, sidePanel,
            playerFrame, playerLayout
        )
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * result is assigned, not inside this method; a missing id throws with the resource name in
     * the message.
     */
    private fun <T : View> requireChild(parent: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        val child = parent.findViewById<View>(id) as T?
        return child ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )
    }

    /**
     * HTTP reads use a fixed user agent and 10 s connect and read timeouts, and may follow
     * redirects between http and https; DefaultDataSource wraps this factory so non-HTTP URIs are
     * served by its other sources.
     */
    private fun setupMediaDataSource() {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent("RoyalTV/1.0")
            setConnectTimeoutMs(10000)
            setReadTimeoutMs(10000)
            setAllowCrossProtocolRedirects(true)
        }
        dataSourceFactory = DefaultDataSource.Factory(this, httpDataSourceFactory)
    }

    private fun initializeComponents() {
        // Each adapter callback is a LiveActivityHandler bound to this activity with its own
        // number, and the adapters receive categories and channels by reference.
        categoriesRecyclerAdapter = MediaAdapter(categories, LiveActivityHandler(this, 0))

        channelsRecyclerAdapter = ChannelListAdapter(
            channels, LiveActivityHandler(this, 1), LiveActivityHandler(this, 2),
            LiveActivityHandler(this, 3)
        )
        Log.d(TAG, "Components initialized successfully")
    }

    private fun setupUI() {
        binding.categoriesList.adapter = categoriesRecyclerAdapter
        binding.channelsList.adapter = channelsRecyclerAdapter
        binding.playerView.setOnClickListener(LiveActivityClickListener(this, 0))
        binding.backButton.setOnClickListener(LiveActivityClickListener(this, 1))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 0))
        Log.d(TAG, "UI setup completed")
    }

    /**
     * On failure the player stays null and a toast is shown, and the rest of the screen still
     * works.
     */
    private fun setupPlayer() {
        try {
            player = ExoPlayer.Builder(this).build().apply {
                addListener(PlayerEventListener(this@LiveActivity, 0))
                // Scales video to fill the view, cropping whatever overflows.
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            binding.playerView.player = player
            // The built-in controls are hidden; channel switching comes from onKeyDown instead.
            binding.playerView.useController = false
            Log.d(TAG, "ExoPlayer setup completed successfully")
        } catch (ex: Exception) {
            Log.e(TAG, "Error setting up ExoPlayer", ex)
            Toast.makeText(
                this,
                "\u062e\u0637\u0623 \u0641\u064a \u0625\u0639\u062f\u0627\u062f \u0645\u0634\u063a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A null or blank URL runs OfflineIndicatorRunnable and returns without touching the player.
     * Otherwise the old stream is stopped and cleared, a progressive source is built for the URL,
     * and setMediaSources(..., true) resets the position before prepare and autoplay.
     */
    fun playChannel(url: String?) {
        if (url.isNullOrBlank()) {
            Log.w(TAG, "Channel URL is empty")
            runOnUiThread(OfflineIndicatorRunnable(this, 0))
            return
        }
        try {
            Log.d(TAG, "Playing channel: $url")
            player?.let { exoPlayer ->
                exoPlayer.stop()
            }
            player?.clearMediaItems()

            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            // dataSourceFactory is set in onCreate before any playback; DefaultExtractorsFactory
            // probes the stream's container format.
            val mediaSource = ProgressiveMediaSource.Factory(
                dataSourceFactory!!, DefaultExtractorsFactory()
            ).createMediaSource(mediaItem)

            player?.let { p ->
                val mediaSources = listOf(mediaSource)
                p.setMediaSources(mediaSources, true)
                p.prepare()
                p.playWhenReady = true
            }

            player?.play()
            Log.d(TAG, "Playback started for: $url")
        } catch (ex: Exception) {
            Log.e(TAG, "Error playing channel: $url", ex)
            runOnUiThread(OfflineIndicatorRunnable(this, 0))
            Toast.makeText(
                this,
                "\u062e\u0637\u0623 \u0641\u064a \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0642\u0646\u0627\u0629",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Stores the URL and name under fixed keys; apply() commits asynchronously.
     */
    fun saveLastChannel(channel: Channel) {
        sharedPreferences.edit().putString(
            "LAST_PLAYED_URL", channel.videoURL
        ).putString(
            "LAST_CHANNEL_NAME", channel.name
        ).apply()
    }

    /**
     * Shows a short snackbar on the root view with a fade animation.
     */
    fun showMessage(message: String) {
        Snackbar.make(
            binding.root, message
            , Snackbar.LENGTH_SHORT
        ).apply {
            setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            show()
        }
    }

    /**
     * Opening shows the search panel, focuses and empties the input and hides the categories.
     * Closing resets the search and restores the category view.
     */
    fun toggleSearch() {
        searchActive = !searchActive

        if (searchActive) {
            binding.modeLabel.text = getString(R.string.search)
            binding.searchPanel.visibility = View.VISIBLE
            binding.searchInput.requestFocus()
            binding.searchInput.setText("")
            binding.categoriesList.visibility = View.GONE

            // selectedCategoryId is left unchanged, so closing search can bring back the category
            // that was active before.
            categories.forEach { it.selected = it.id == "-3" }
            categoriesRecyclerAdapter.notifyDataSetChanged()
            return
        }

        binding.modeLabel.text = getString(R.string.guide)
        resetSearch()
        channelsRecyclerAdapter.notifyDataSetChanged()

        // Restores the highlight of the category that was active before the search, then reloads
        // its channels. While "-3" itself is the selected entry (a search restored at start), the
        // first entry comes back instead, since reloading "-3" would open the search again.
        if (selectedCategoryId == "-3") selectedCategoryId = "-2"
        categories.forEach { it.selected = it.id == selectedCategoryId }
        categoriesRecyclerAdapter.notifyDataSetChanged()

        lifecycleScope.launch {
            loadChannels(this@LiveActivity, selectedCategoryId)
        }
    }

    /**
     * Leaves searchActive alone; callers set the flag themselves.
     */
    fun resetSearch() {
        searchResults.clear()
        binding.searchPanel.visibility = View.GONE
        binding.categoriesList.visibility = View.VISIBLE
        // Search results were handed to the adapter as its own list; the category list comes back.
        channelsRecyclerAdapter.items = channels
    }

    /**
     * The preview grows to the whole width and height, and the side panel, overlay, info bar and
     * channel name are hidden.
     */
    fun enterFullscreen() {
        if (currentChannel == null) {
            Log.w(TAG, "No current channel selected for fullscreen")
            return
        }
        Log.d(TAG, "Entering fullscreen mode with animation")
        isFullscreen = true
        binding.sidePanel.visibility = View.GONE
        binding.overlayLayout.visibility = View.GONE

        binding.playerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = 1.0f
        }

        binding.playerFrame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentHeight = 1.0f
        }

        binding.infoBar.visibility = View.GONE
        binding.channelName.visibility = View.GONE
    }

    /**
     * Restores fixed percentages, 0.35 width and 0.45 height, rather than saved ones, and shows
     * the hidden views again.
     */
    fun exitFullscreen() {
        Log.d(TAG, "Exiting fullscreen mode with animation")
        isFullscreen = false

        binding.sidePanel.visibility = View.VISIBLE
        binding.overlayLayout.visibility = View.VISIBLE
        binding.playerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = 0.35f
        }

        binding.playerFrame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentHeight = 0.45f
        }
        binding.infoBar.visibility = View.VISIBLE
        binding.channelName.visibility = View.VISIBLE
    }

    /**
     * Search results win only while searching and non-empty; otherwise channels is used.
     * selectedIndex follows currentChannel: if id 7 sits at position 3, it becomes 3, and if the
     * channel is absent, it becomes 0.
     */
    fun rebuildActiveList() {
        activeChannels.clear()

        if (searchActive && searchResults.isNotEmpty()) {
            activeChannels.addAll(searchResults)
        } else if (channels.isNotEmpty()) {
            activeChannels.addAll(channels)
        }

        currentChannel?.let { current ->
            selectedIndex = activeChannels.indexOfFirst { it.id == current.id }
            if (selectedIndex == -1) selectedIndex = 0
        }

        Log.d(TAG, "Active channels list updated: ${activeChannels.size} channels")
    }

    /**
     * Marks only the entry at index as selected in channels and sets the header title to the
     * device-locale time, for example "21:05 - LIVE: name". It then plays the channel and saves it
     * as the last one.
     */
    fun selectChannel(channel: Channel, index: Int) {
        channels.forEachIndexed { i, item ->
            item.selected = i == index
        }
        binding.channelName.text = channel.name
        val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        binding.liveTitle.text = "$currentTime - LIVE: ${channel.name}"
        lifecycleScope.launch {
            currentChannel = channel
            playChannel(channel.videoURL)
            saveLastChannel(channel)
        }
        channelsRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * The default back handling ends the activity, and then the dialog is dismissed.
     */
    fun confirmExit(confirmDialog: ConfirmDialog) {
        super.onBackPressed()
        confirmDialog.dismiss()
    }

    /**
     * Back first leaves fullscreen, then search, and only then asks for confirmation; a click on
     * the dialog title exits.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            exitFullscreen()
            return
        }

        if (searchActive) {
            toggleSearch()
            return
        }

        val confirmDialog = ConfirmDialog(this, true)
        val exitAction = { confirmExit(confirmDialog) }
        (confirmDialog.binding.title as TextView).setOnClickListener { exitAction() }
        confirmDialog.show()
    }

    /**
     * Up moves forward with wrap-around (5 channels, index 4 becomes 0) and down moves backward
     * (index 0 becomes 4). The info panel updates at once, while playback waits 1000 ms. Outside
     * fullscreen both keys fall through to the default focus handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            DPAD_UP_CODE -> {
                if (!isFullscreen) return super.onKeyDown(keyCode, event)
                Log.i(TAG, "Click KEYCODE_DPAD_UP")
                // With nothing to step through, the key is still consumed.
                if (activeChannels.isEmpty()) return true
                channelSwitchTask?.let { switchHandler.removeCallbacks(it) }
                selectedIndex = (selectedIndex + 1) % activeChannels.size
                val channel = activeChannels[selectedIndex]
                Log.d(TAG, "Switching to next channel: ${channel.name} (${selectedIndex + 1}/${activeChannels.size})")
                showChannelInfo(
                    this, channel.name, (selectedIndex + 1).toString(), channel.epg
                )
                val runnable = ChannelSelectRunnable(this, channel, 0)
                channelSwitchTask = runnable
                switchHandler.postDelayed(runnable, CHANNEL_SWITCH_INTERVAL)
                return true
            }
            DPAD_DOWN_CODE -> {
                if (!isFullscreen) return super.onKeyDown(keyCode, event)
                Log.i(TAG, "Click KEYCODE_DPAD_DOWN")
                if (activeChannels.isEmpty()) return true
                channelSwitchTask?.let { switchHandler.removeCallbacks(it) }
                selectedIndex = if (selectedIndex <= 0) activeChannels.size - 1
                else selectedIndex - 1
                val channel = activeChannels[selectedIndex]
                Log.d(TAG, "Switching to previous channel: ${channel.name} (${selectedIndex + 1}/${activeChannels.size})")
                showChannelInfo(
                    this, channel.name, (selectedIndex + 1).toString(), channel.epg
                )
                val runnable = ChannelSelectRunnable(this, channel, 1)
                channelSwitchTask = runnable
                switchHandler.postDelayed(runnable, CHANNEL_SWITCH_INTERVAL)
                return true
            }
            // Consumed in both modes, so the default handling never sees this key.
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (isFullscreen) {
                    exitFullscreen()
                }
                return true
            }
            // In fullscreen the menu key opens or closes the channel dialog. Otherwise it toggles
            // the favorite state of the focused channel row.
            KeyEvent.KEYCODE_MENU -> {
                if (isFullscreen) {
                    val currentDialog = channelDialog
                    if (currentDialog != null && currentDialog.isShowing) {
                        currentDialog.dismiss()
                        return true
                    }
                    channelDialog = DeviceInfoDialog(this, currentChannel)
                    channelDialog?.show()
                    return true
                }

                val parsedIndex =
                    binding.channelsList.getChildAdapterPosition(binding.channelsList.focusedChild)
                // -1 is RecyclerView.NO_POSITION, returned when the focused child has no adapter
                // position.
                if (parsedIndex == -1) return true

                // getOrNull skips positions past the end of activeChannels.
                val selectedChannel = activeChannels.getOrNull(parsedIndex) ?: return true
                lifecycleScope.launch {
                    // The favorite is toggled on Dispatchers.IO, and nothing in the UI is
                    // refreshed afterwards here.
                    withContext(Dispatchers.IO) { databaseHelper.toggleFavorite(selectedChannel) }
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Playback resumes only once a channel has been chosen, while onPause pauses
            // unconditionally.
            if (currentChannel != null) player?.play()
        } catch (ex: Exception) {
            Log.e(TAG, "Error resuming player", ex)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            player?.let { p ->
                p.pause()
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Error pausing player", ex)
        }
    }

    /**
     * Releases the player and clears all three handlers, so a pending info, restore or
     * channel-switch runnable cannot fire after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            player?.release()
            uiHandler.removeCallbacksAndMessages(null)
            retryHandler.removeCallbacksAndMessages(null)
            switchHandler.removeCallbacksAndMessages(null)
            Log.d(TAG, "Activity destroyed and resources released")
        } catch (ex: Exception) {
            Log.e(TAG, "Error releasing resources", ex)
        }
    }
}
