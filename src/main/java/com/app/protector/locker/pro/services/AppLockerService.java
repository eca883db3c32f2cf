package com.app.protector.locker.pro.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SplashActivity;
import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.callback.CompositeCallback;

import app.lock.ForegroundPoller;
import app.lock.AppLockListener;
import app.lock.LaunchTimeRecorder;

import app.overlay.PackageChangeReceiver;

public class AppLockerService extends Service {
  public final String tag = "AppLockerService";
  public CountDownTimer timer;
  public PackageChangeReceiver packageReceiver;
  public StopServiceReceiver stopReceiver;
  public WindowManager windowManager;
  public OverlayValidationView lockView;
  public String currentPackage;
  public String lockedPackage = "";
  public boolean overlayShowing = false;

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    return Service.START_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onCreate() {
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    lockView = new OverlayValidationView(this);


    Log.d("QQQ", "AppLock has been started11");

    stopReceiver = new StopServiceReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("stop_service_pro");
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(stopReceiver, filter);
    }


    packageReceiver = new PackageChangeReceiver(windowManager);
    final IntentFilter packageFilters = new IntentFilter();
    packageFilters.addAction(Intent.ACTION_PACKAGE_ADDED);
    packageFilters.addAction(Intent.ACTION_PACKAGE_REMOVED);
    packageFilters.addDataScheme("package");

    registerReceiver(packageReceiver, packageFilters);

    lockView.setFocusableInTouchMode(true);
    lockView.requestFocus();
    lockView.setUnlockListener(new LaunchTimeRecorder(this));

    // Underline the link text of the lock view and show it
    TextView linkText = lockView.cancelButton;
    linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    lockView.cancelButton.setVisibility(View.VISIBLE);

    lockView.setCancelListener(new AppLockListener(this));

    Intent notificationIntent = new Intent(this, SplashActivity.class);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    int ioFlag;
    if (Build.VERSION.SDK_INT >= 23) {
      ioFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    } else {
      ioFlag = PendingIntent.FLAG_UPDATE_CURRENT;
    }


    PendingIntent contentIntent = PendingIntent.getActivity(this,
        101, notificationIntent, ioFlag);


    String CHANNEL_ID = "app_lock_channel_01";
    if (Build.VERSION.SDK_INT >= 26) {

      NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
          "App lock background task", NotificationManager.IMPORTANCE_DEFAULT);

      channel.setShowBadge(false);

      NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(channel);

      // Build the ongoing foreground notification with empty action and person lists
      List<NotificationCompat.Action> actions = new ArrayList<>();
      List<Person> wearableBridgeActions = new ArrayList<>();
      List<NotificationCompat.Action> invisibleActions = new ArrayList<>();

      Notification notification = new Notification();

      notification.when = System.currentTimeMillis();
      notification.audioStreamType = Notification.STREAM_DEFAULT;
      List<String> people = new ArrayList<>();


      notification.icon = R.drawable.app_notification_icon;
      notification.flags |= Notification.FLAG_ONGOING_EVENT;
      CharSequence contentTitle = getString(R.string.app_name);
      if (contentTitle != null && contentTitle.length() > 5120) {
        contentTitle = contentTitle.subSequence(0, 5120);
      }
      CharSequence contentText = getString(R.string.protecting_your_privacy);
      if (contentText != null && contentText.length() > 5120) {
        contentText = contentText.subSequence(0, 5120);
      }
      Bundle mExtras = new Bundle();
      Notification.Builder builder = null;
      if (Build.VERSION.SDK_INT >= 26) {
        builder = new Notification.Builder(this, CHANNEL_ID);
      } else {
        builder = new Notification.Builder(this);
      }

      builder.setWhen(notification.when)
          .setSmallIcon(notification.icon, notification.iconLevel)
          .setContent(notification.contentView)
          .setTicker(notification.tickerText, null)
          .setVibrate(notification.vibrate)
          .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
          .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
          .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
          .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
          .setDefaults(notification.defaults)
          .setContentTitle(contentTitle)
          .setContentText(contentText)
          .setContentInfo(null)
          .setContentIntent(contentIntent)
          .setDeleteIntent(notification.deleteIntent)
          .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
          .setLargeIcon((Bitmap) null)
          .setNumber(0)
          .setProgress(0, 0, false);
      builder.setSubText(null)
          .setUsesChronometer(false)
          .setPriority(0);

      for (NotificationCompat.Action action : actions) {
        Notification.Action.Builder actionBuilder;
        if (Build.VERSION.SDK_INT >= 23) {
          actionBuilder = new Notification.Action.Builder((Icon) null, (CharSequence) null, (PendingIntent) null);
        } else {
          actionBuilder = new Notification.Action.Builder('\u0000', (CharSequence) null, (PendingIntent) null);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("android.support.allowGeneratedReplies", false);
        if (Build.VERSION.SDK_INT >= 24) {
          actionBuilder.setAllowGeneratedReplies(false);
        }
        bundle.putInt("android.support.action.semanticAction", 0);
        if (Build.VERSION.SDK_INT >= 28) {
          actionBuilder.setSemanticAction(0);
        }

        if (Build.VERSION.SDK_INT >= 29) {
          actionBuilder.setContextual(false);
        }

        if (Build.VERSION.SDK_INT >= 31) {
          actionBuilder.setAuthenticationRequired(false);
        }

        bundle.putBoolean("android.support.action.showsUserInterface", false);
        actionBuilder.addExtras(bundle);
        builder.addAction(actionBuilder.build());
      }

      builder.setShowWhen(true);
      builder.setLocalOnly(false)
          .setGroup(null)
          .setGroupSummary(false)
          .setSortKey(null);
      builder.setCategory("service")
          .setColor(0)
          .setVisibility(0)
          .setPublicVersion((Notification) null)
          .setSound(notification.sound, notification.audioAttributes);
      if (Build.VERSION.SDK_INT < 28) {
        for (Person person : wearableBridgeActions) {
          people.add(0, person.resolveToLegacyUri());
        }
      }
      if (people != null && !people.isEmpty()) {
        for (String person : people) {
          builder.addPerson(person);
        }
      }

      Bundle invisibleExtras;
      if (invisibleActions.size() > 0) {
        invisibleExtras = new Bundle();
        Bundle existing = invisibleExtras.getBundle("android.car.EXTENSIONS");
        if (existing == null) {
          existing = new Bundle();
        }

        Bundle carExtras = new Bundle(existing);
        Bundle invisibleExtensions = new Bundle();

        for (int i = 0; i < invisibleActions.size(); ++i) {
          String key = Integer.toString(i);
          NotificationCompat.Action action = invisibleActions.get(i);
          String iconCompatExtraKey = "icon";
          Bundle actionExtras = new Bundle();
          Bundle bundle;

          actionExtras.putInt(iconCompatExtraKey, 0);
          actionExtras.putCharSequence("title", null);
          actionExtras.putParcelable("actionIntent", null);
          bundle = new Bundle();
          bundle.putBoolean("android.support.allowGeneratedReplies", false);

          actionExtras.putBundle("extras", bundle);
          actionExtras.putParcelableArray("remoteInputs", null);
          actionExtras.putBoolean("showsUserInterface", false);
          actionExtras.putInt("semanticAction", 0);
          invisibleExtensions.putBundle(key, actionExtras);
        }

        existing.putBundle("invisible_actions", invisibleExtensions);
        carExtras.putBundle("invisible_actions", invisibleExtensions);
        invisibleExtras.putBundle("android.car.EXTENSIONS", existing);
        mExtras.putBundle("android.car.EXTENSIONS", carExtras);
      } else {
        invisibleExtras = null;
      }

      if (Build.VERSION.SDK_INT >= 24) {
        builder.setExtras(invisibleExtras).setRemoteInputHistory((CharSequence[]) null);
      }

      if (Build.VERSION.SDK_INT >= 26) {
        builder.setBadgeIconType(0).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
        if (!TextUtils.isEmpty(CHANNEL_ID)) {
          builder.setSound(null).setDefaults(notification.defaults & -2 & -3).setLights(0, 0, 0).setVibrate(null);
        }
      }

      if (Build.VERSION.SDK_INT >= 28) {
        for (Person wearableBridgeAction : wearableBridgeActions) {
          builder.addPerson(wearableBridgeAction.toAndroidPerson());
        }
      }

      if (Build.VERSION.SDK_INT >= 29) {
        builder.setAllowSystemGeneratedContextualActions(true);
        builder.setBubbleMetadata(null);
      }
      if (Build.VERSION.SDK_INT < 24) {
        builder.setExtras(mExtras);
      }
      startForeground(12547897, builder.build());
    }


    timer = new ForegroundPoller(this).start();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    timer.cancel();
    unregisterReceiver(stopReceiver);
    unregisterReceiver(packageReceiver);
  }

  // Returns the package that most recently moved to the foreground
  public final String getForegroundPackage() {
    String packageName = "";
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> appProcess = activityManager.getRunningAppProcesses();
      packageName = appProcess.get(0).processName;

    } else {
      UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
      long timeNow = System.currentTimeMillis();
      UsageEvents usageEvents = mUsageStatsManager.queryEvents(timeNow - 1000 * 1000, timeNow);
      if (usageEvents != null) {
        TreeMap<Long, String> usageEventsMap = new TreeMap<>();
        while (usageEvents.hasNextEvent()) {
          UsageEvents.Event event = new UsageEvents.Event();
          usageEvents.getNextEvent(event);
          if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
            usageEventsMap.put(event.getTimeStamp(), event.getPackageName());
          }
        }
        if (!usageEventsMap.isEmpty()) {
          packageName = usageEventsMap.get(usageEventsMap.lastKey());
        }
      }
    }
    return packageName;
  }

  public static void hideOverlay(AppLockerService service) {

    service.overlayShowing = false;
    service.lockView.fingerprintHelper.cancel();
    YoYo.with(Techniques.FadeOut).duration(100).onEnd(new CompositeCallback(2, service)).playOn(service.lockView);
  }

  public final class StopServiceReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {

      String action = intent.getAction();

      if (action != null) {

        if (action.equals("stop_service_pro")) {
          timer.cancel();
          stopSelf();

          Log.d("QQQ", "AppLock has been stoopped");
        }
      }
    }
  }
}
