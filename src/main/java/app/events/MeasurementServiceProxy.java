/*
 * Client side of a Binder interface to the measurement service, named by the descriptor passed to
 * the base class. Each method takes a request parcel from obtainRequest, writes its arguments in a
 * fixed order and sends it under a numeric transaction code. Calls without a result use transact;
 * calls with results use transactWithReply, read the answer and then recycle the reply. The order
 * of writes and the codes must match the receiving side exactly, since the parcel carries no field
 * names.
 */
package app.events;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderProxyBase;
import app.core.AppInfo;

import measurement.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void beginSession(AppInfo appInfo) {
        Parcel data = obtainRequest();
        // AppInfo goes through ParcelHelper.writeNullable, the same writer that every parcelable
        // argument in this class uses.
        ParcelHelper.writeNullable(data, appInfo);
        // No reply is read for this code, so nothing about the outcome comes back to the caller.
        transact(data, 18);
    }

    @Override
    public final void endSession(AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 4);
    }

    @Override
    public final byte[] uploadBatch(EventParcel event, String appId) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, event);
        data.writeString(appId);
        Parcel reply = transactWithReply(data, 9);
        // The array is read before recycle, since the reply parcel must not be used once it is
        // recycled.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name, AppInfo appInfo) {
        Parcel data = obtainRequest();
        data.writeString(origin);
        data.writeString(name);
        ParcelHelper.writeNullable(data, appInfo);
        Parcel reply = transactWithReply(data, 16);
        // Elements are rebuilt with ConditionalUserProperty.CREATOR; createTypedArrayList returns
        // null when the reply encodes a null list.
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEventWithTime(long timestamp, String name, String origin, String appId) {
        Parcel data = obtainRequest();
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        transact(data, 10);
    }

    @Override
    public final List<UserProperty> getUserProperties(String appId, String origin, String name, boolean includeUnset) {
        Parcel data = obtainRequest();
        data.writeString((String) null);
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The boolean goes over as an int, 1 for true and 0 for false.
        data.writeInt(includeUnset ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList result = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final String getAppInstanceId(AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, appInfo);
        Parcel reply = transactWithReply(data, 11);
        // Can be null if the service wrote a null string.
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserPropertiesByOrigin(String appId, String origin, String name) {
        Parcel data = obtainRequest();
        data.writeString((String) null);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = transactWithReply(data, 17);
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List<UserProperty> getUserPropertiesForApp(String origin, String name, boolean includeUnset, AppInfo appInfo) {
        Parcel data = obtainRequest();
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // appInfo comes after the flag here; swapping these writes would misalign every read on
        // the receiving side.
        data.writeInt(includeUnset ? 1 : 0);
        ParcelHelper.writeNullable(data, appInfo);
        Parcel reply = transactWithReply(data, 14);
        ArrayList result = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void initialize(AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 6);
    }

    @Override
    public final void resetData(AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 20);
    }

    @Override
    public final void sendEvent(EventParcel event, AppInfo appInfo) {
        Parcel data = obtainRequest();
        // event is written before appInfo, and the receiving side reads them in that order.
        ParcelHelper.writeNullable(data, event);
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 1);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, property);
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 12);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, AppInfo appInfo) {
        Parcel data = obtainRequest();
        // The bundle goes through the same nullable writer as the parcelable arguments.
        ParcelHelper.writeNullable(data, bundle);
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 19);
    }

    @Override
    public final void setUserProperty(UserProperty property, AppInfo appInfo) {
        Parcel data = obtainRequest();
        ParcelHelper.writeNullable(data, property);
        ParcelHelper.writeNullable(data, appInfo);
        transact(data, 2);
    }
}
