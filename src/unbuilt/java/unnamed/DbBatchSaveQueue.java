package unnamed;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

/**
 * Description: Fires off saves to the {@link DatabaseHandle} from a singlular thread.
 */
public class DbBatchSaveQueue extends Thread {

  public DatabaseHandle database;

  /**
   * How often we batch pending items in ms
   */
  public long batchIntervalMs = 30000;

  /**
   * A reusable listener for when batches complete
   */
  public final AsyncTransaction.SuccessCallback batchCompleteListener = new AsyncTransaction.SuccessCallback() {
    @Override
    public void onSuccess(AsyncTransaction transaction) {
    }
  };

  /**
   * A reusable listener for when batches encounter errors
   */
  public final AsyncTransaction.ErrorCallback batchErrorListener = new AsyncTransaction.ErrorCallback() {
    @Override
    public void onError(AsyncTransaction transaction, Throwable error) {

    }
  };

  /**
   * Reusable save listener that saves all items in one transaction.
   */
  public final BatchModelTransaction.ModelProcessor saveListener = new BatchModelTransaction.ModelProcessor() {
    @Override
    public void processModel(Object model, DatabaseConnection databaseWrapper) {
      // Saveable models save themselves. Other models are saved through the object FlowManager.f
      // returns for their class. Null items are skipped.
      if (model instanceof Saveable) {
        ((Saveable) model).save();
      } else if (model != null) {
        FlowManager.f(model.getClass()).save(model);
      }
    }
  };

  /**
   * Guarded by its own monitor. Writers must synchronize on this list, because run() copies and
   * clears it under that lock.
   */
  public final ArrayList<Object> pendingItems;

  public DbBatchSaveQueue(DatabaseHandle database) {
    super("DBBatchSaveQueue");
    this.database = database;
    pendingItems = new ArrayList<>();
  }

  @Override
  public void run() {
    super.run();

    // Prepare a Looper for this thread
    Looper.prepare();

    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    // The loop never exits, so this thread runs until the process ends.
    while (true) {
      ArrayList<Object> pending;
      synchronized (pendingItems) {
        // copy list locally and clear from source to release lock soon.
        // We then have an unbounded queue of items to save.
        pending = new ArrayList<>(pendingItems);
        pendingItems.clear();
      }

      // An empty pass builds no transaction.
      if (pending.size() > 0) {
        BatchModelTransaction.Builder modelsBuilder = new BatchModelTransaction.Builder<>(saveListener);
        // All items copied in this pass are saved in one transaction on the database.
        modelsBuilder.models.addAll(pending);
        BatchModelTransaction modelTransaction = new BatchModelTransaction<>(modelsBuilder);
        AsyncTransaction.Builder transactionBuilder = new AsyncTransaction.Builder(modelTransaction, database);
        transactionBuilder.successCallback = batchCompleteListener;
        transactionBuilder.errorCallback = batchErrorListener;
        new AsyncTransaction(transactionBuilder).execute();
      }

      try {
        // New items wait up to batchIntervalMs, which defaults to 30000 ms. Interrupting the
        // thread only cuts the wait short, so the next pass saves at once.
        Thread.sleep(batchIntervalMs);
      } catch (InterruptedException e) {
        FlowLog.log(FlowLog.Level.I, "DBRequestQueue Batch interrupted to start saving", null);
      }
    }
  }
}
