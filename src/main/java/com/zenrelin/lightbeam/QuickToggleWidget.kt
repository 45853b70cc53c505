/*
 * Draws a home-screen widget whose icon shows whether the flashlight is on, and toggles the
 * flashlight when the icon is tapped. Each redraw attaches a broadcast back to this provider that
 * carries the widget id. onReceive catches that broadcast and toggles through the controller held
 * by the application object. It then redraws that widget with the state the toggle returned. Both
 * the controller and the coroutine scope used for toggling are read from the application context,
 * which must be a LightBeamApplication.
 */
package com.zenrelin.lightbeam

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.zenrelin.lightbeam.domain.controller.WidgetFlashlightController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class QuickToggleWidget : AppWidgetProvider() {

    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class is called first so the standard widget broadcasts still reach onUpdate
        // and onDisabled; the custom toggle action is not one of them, so it is handled below.
        super.onReceive(context, intent)

        if (intent.action == TOGGLE_ACTION) {
            // If the extra is missing, the id falls back to INVALID_APPWIDGET_ID and is still
            // passed on to the toggle and redraw.
            val appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            toggleFlashlight(context, appWidgetId)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        coroutineScope.cancel()
    }

    companion object {
        private const val TOGGLE_ACTION = "com.zenrelin.lightbeam.TOGGLE_FLASHLIGHT"

        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.widget_quick_toggle)
            // The icon state is read from the controller on every redraw, not from a stored field.
            val isFlashlightOn = getFlashlightState(context)

            updateWidgetUI(views, isFlashlightOn)
            views.setOnClickPendingIntent(R.id.widget_flashlight_icon, togglePendingIntent(context, appWidgetId))

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        private fun togglePendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = Intent(context, QuickToggleWidget::class.java).apply {
                action = TOGGLE_ACTION
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }

            // The widget id is used as the request code because the intents differ only in their
            // extras; with a shared code, FLAG_UPDATE_CURRENT would overwrite one PendingIntent,
            // and every widget would carry the last id.
            return PendingIntent.getBroadcast(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun updateWidgetUI(views: RemoteViews, isFlashlightOn: Boolean) {
            val iconRes = if (isFlashlightOn) {
                R.drawable.ic_flashlight_on
            } else {
                R.drawable.ic_flashlight_off
            }

            views.setImageViewResource(R.id.widget_flashlight_icon, iconRes)
        }

        private fun toggleFlashlight(context: Context, appWidgetId: Int) {
            val controller = context.getWidgetFlashlightController()
            val application = context.applicationContext as LightBeamApplication

            // The work runs on the application's scope, so it can continue after onReceive
            // returns; the redraw uses the value that toggleFlashlight returns rather than reading
            // the state again.
            application.coroutineScope.launch {
                val newState = controller.toggleFlashlight()
                updateWidgetState(context, appWidgetId, newState)
            }
        }

        private fun getFlashlightState(context: Context): Boolean {
            val controller = context.getWidgetFlashlightController()
            // runBlocking holds the calling thread, which is the thread running onUpdate, until
            // isFlashlightOn completes.
            return runBlocking { controller.isFlashlightOn() }
        }

        internal fun updateWidgetState(context: Context, appWidgetId: Int, isOn: Boolean) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val views = RemoteViews(context.packageName, R.layout.widget_quick_toggle)

            updateWidgetUI(views, isOn)

            // updateAppWidget replaces the widget's stored views, so these carry the click intent
            // again; the widget stays live when the launcher rebuilds it from them.
            views.setOnClickPendingIntent(R.id.widget_flashlight_icon, togglePendingIntent(context, appWidgetId))
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        private fun Context.getWidgetFlashlightController(): WidgetFlashlightController {
            // The cast throws ClassCastException if the application object is not a
            // LightBeamApplication.
            return (applicationContext as LightBeamApplication).widgetFlashlightController
        }
    }
}
