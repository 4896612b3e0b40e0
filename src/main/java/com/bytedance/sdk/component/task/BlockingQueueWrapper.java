/*
 * Forwards every BlockingQueue operation to a delegate queue, with three changes: a null queue
 * becomes an empty SynchronousQueue, a timed poll turns IllegalMonitorStateException into null,
 * and both toArray methods show no elements. getDelegate and getDelegateClassName expose the real
 * queue for inspection.
 */
package com.bytedance.sdk.component.task;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public final class BlockingQueueWrapper<T> implements BlockingQueue<T> {
    private final BlockingQueue<T> delegate;
    public BlockingQueueWrapper(BlockingQueue queue) {
        if (queue == null) {
            // A SynchronousQueue stores no elements, so size stays 0 and offer succeeds only while
            // a taker is waiting.
            this.delegate = new SynchronousQueue<T>();
        } else {
            this.delegate = queue;
        }
    }

    public T take() throws InterruptedException {
        return delegate.take();
    }

    public T poll(long timeout, TimeUnit unit)
            throws InterruptedException {
        try {
            return delegate.poll(timeout, unit);
        } catch (IllegalMonitorStateException e) {
            // null is also what a timed poll returns on timeout, so callers cannot tell the two
            // cases apart.
            return null;
        }
    }

    public final String getDelegateClassName() {
        return delegate.getClass().getName();
    }

    public final BlockingQueue getDelegate() {
        return delegate;
    }

    public int currentSize() {
        return delegate.size();
    }

    @Override
    public final int size() {
        return currentSize();
    }

    @Override
    public boolean add(T t) {
        return delegate.add(t);
    }

    @Override
    public boolean addAll(Collection ts) {
        return delegate.addAll(ts);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection ts) {
        return delegate.containsAll(ts);
    }

    @Override
    public int drainTo(Collection c) {
        // drainTo moves elements out of the delegate, so it can read queued tasks even though
        // toArray cannot.
        return delegate.drainTo(c);
    }

    @Override
    public int drainTo(Collection c, int maxElements) {
        return delegate.drainTo(c, maxElements);
    }

    @Override
    public T element() {
        return delegate.element();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator iterator() {
        // The iterator comes straight from the delegate, so unlike toArray it reveals queued
        // elements, and its remove may change the delegate.
        return delegate.iterator();
    }

    @Override
    public boolean offer(T t) {
        return delegate.offer(t);
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.offer(t, timeout, unit);
    }

    @Override
    public T peek() {
        return delegate.peek();
    }

    @Override
    public T poll() {
        return delegate.poll();
    }

    @Override
    public void put(T t) throws InterruptedException {
        delegate.put(t);
    }

    @Override
    public int remainingCapacity() {
        return delegate.remainingCapacity();
    }

    @Override
    public T remove() {
        return delegate.remove();
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection ts) {
        return delegate.removeAll(ts);
    }

    @Override
    public boolean retainAll(Collection ts) {
        return delegate.retainAll(ts);
    }

    // Array views never expose the queued elements
    @Override
    public Object[] toArray() {
        return new Object[0];
    }

    @Override
    public <T> T[] toArray(T[] a) {
        // A null at index 0 marks an empty result for callers that stop at the first null; a
        // zero-length array is returned unchanged.
        if (a.length > 0) {
            a[0] = null;
        }
        return a;
    }
}
