package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import org.robolectric.RuntimeEnvironment;
import app.internal.RemoteService;
import app.tasks.Callback;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferGraphTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Dynamic proxy that routes every RemoteService call to the handler.
   */
  private static Object service(InvocationHandler handler) {
    return Proxy.newProxyInstance(RemoteService.class.getClassLoader(), new Class<?>[] {RemoteService.class}, handler);
  }

  @Test
  public void tasksSendTheirRequestsToTheService() {
    List<Object[]> calls = new ArrayList<>();
    TransferSession session = new TransferSession("com.example.app");
    // Both connections share one recording proxy, so every call is logged in order whichever
    // connection a task uses.
    session.serviceConnection.service = session.keepAliveConnection.service = service((proxy, method, args) -> {
      // Assumes each call has at least two arguments: the package name, then the request data.
      calls.add(new Object[] {method.getName(), args[0], args[1]});
      return null;
    });
    // The last argument picks the request. With 0 the task sends notifyChunkTransferred, with 1
    // getChunkFileDescriptor, as the names list expects.
    new ChunkTransferTask(session, null, 4, "pack", "slice", 2, null, 0).run();
    new ChunkTransferTask(session, null, 4, "pack", "slice", 3, null, 1).run();
    new ModuleCompletedTask(session, null, 4, "pack", null, 0).run();
    new SessionFailedTask(session, null, 4, null).run();
    new KeepAliveTask(session, null, null).run();
    String[] names = {"notifyChunkTransferred", "getChunkFileDescriptor", "notifyModuleCompleted",
        "notifySessionFailed", "keepAlive"};
    for (int i = 0; i < names.length; i++) {
      assertEquals(names[i], calls.get(i)[0]);
      assertEquals("com.example.app", calls.get(i)[1]);
    }
    // The descriptor request carries this task's slice id and chunk number 3.
    Bundle chunk = (Bundle) calls.get(1)[2];
    assertEquals("slice", chunk.getString("slice_id"));
    assertEquals(3, chunk.getInt("chunk_number"));
  }

  @Test
  public void failedRequestsFailTheirCallbacks() {
    TransferSession session = new TransferSession("com.example.app");
    // Only serviceConnection is set here; every call through it fails.
    session.serviceConnection.service = service((proxy, method, args) -> {
      throw new RemoteException();
    });
    Callback report = new Callback();
    Callback descriptor = new Callback();
    new ChunkTransferTask(session, null, 4, "pack", "slice", 2, report, 0).run();
    new ChunkTransferTask(session, null, 4, "pack", "slice", 2, descriptor, 1).run();
    // The failure reaches each callback's task, wrapped, with RemoteException as the cause.
    assertTrue(report.task.getException().getCause() instanceof RemoteException);
    assertTrue(descriptor.task.getException().getCause() instanceof RemoteException);
  }

  @Test
  public void graphBuildsManagerAndStorageInExternalFolder() {
    // With only a context, the provider builds a TransferManager that holds that same context and
    // a store.
    TransferManager manager = (TransferManager) new DelegatingProvider(new ContextHolder(context)).get();
    assertSame(context, manager.context);
    assertNotNull(manager.store);

    ContextProvider contextProvider = new ContextProvider(new ContextHolder(context));
    DelegatingProvider store = new DelegatingProvider();
    store.delegate = TransferStore::new;
    // The first supplier names the folder. Storage must sit in the app's external files dir under
    // "packs".
    FileStorage storage = (FileStorage) new StorageProvider(() -> "packs", store, Scheduler::new,
        contextProvider, new ComponentProvider(contextProvider, 2), HashMap::new, () -> null).get();
    assertEquals(new File(context.getExternalFilesDir(null), "packs"), storage.dir);
  }
}
