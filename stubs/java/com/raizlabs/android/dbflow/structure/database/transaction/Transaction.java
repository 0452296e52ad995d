// Stand-in for DBFlow 4 (not served by any registry here): an asynchronous transaction. Transactions run one
// after another on one background thread, each inside an SQLite transaction; success or error is
// then reported on the main thread (with no error callback, a failure is thrown on the queue).
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private final Builder builder;
    private volatile boolean cancelled;

    Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        QUEUE.execute(this::run);
    }

    /** A transaction cancelled before its turn does not run. */
    public void cancel() {
        cancelled = true;
    }

    private void run() {
        if (cancelled) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        try {
            builder.database.executeTransaction(builder.transaction);
        } catch (RuntimeException e) {
            if (builder.error == null) {
                throw e;
            }
            main.post(() -> builder.error.onError(this, e));
            return;
        }
        if (builder.success != null) {
            main.post(() -> builder.success.onSuccess(this));
        }
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;
        Error error;
        Success success;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
