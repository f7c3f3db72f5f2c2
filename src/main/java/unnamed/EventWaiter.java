/*
 * Lets one thread block until a single device event arrives: onEvent stores the event and sets
 * signaled under lock, and await waits on that lock only while signaled is false. Because signaled
 * is never cleared, each instance serves one event; after the first, await returns at once.
 */
package unnamed;

import android.os.Handler;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

/**
 * Synchronous event waiter that blocks on DeviceEvent notifications
 * using a custom Object monitor relying on a signaled boolean to
 * prevent lost-wakeup problems (this can happen when the event
 * is notified before the listener calls await).
 *
 * This class is parameterized for type-safe event handling.
 *
 * @param <T> type of DeviceEvent to be waited on
 */
final class EventWaiter<T extends DeviceEvent>
        implements DeviceEventListener<T>
{
    /**
     * The received event.
     */
    public T eventResult;

    /**
     * Lock used to signal completion of the awaited event.
     */
    public final Object lock = new Object();

    /**
     * Signal flag indicating completion of the event.
     */
    public boolean signaled = false;

    /**
     * Stores the received event and wakes a waiting thread.
     */
    @Override
    public final void onEvent(T event, Handler handler)
    {
        eventResult = event;

        synchronized (lock)
        {
            // Setting the flag before notify, inside the same lock, means an await that begins
            // after this point sees true and skips waiting entirely.
            signaled = true;
            lock.notify();
        }
    }

    final void await() throws InterruptedException
    {
        synchronized (lock)
        {
            while (!signaled)
            {
                // wait releases lock while blocked, which is what lets onEvent enter its
                // synchronized block to set the flag and notify.
                lock.wait();
            }
        }
    }

    @Override
    public final Handler getUIHandler() {
        return null;
    }

}
