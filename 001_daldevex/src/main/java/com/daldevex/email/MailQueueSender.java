/*
 * Drains a shared queue of runnable entries on a single daemon thread. wake starts that thread
 * when none is alive, and run takes entries in queue order and runs each one until the running
 * flag reads false.
 */
package com.daldevex.email;

import java.util.Queue;
import java.util.function.BooleanSupplier;

/**
 * Sends what a mail queue holds, one entry at a time, on a daemon thread that runs while the
 * owner's running flag is set. Each entry sends itself when run.
 */
final class MailQueueSender implements Runnable {

	private final Queue<? extends Runnable> queue;
	private final BooleanSupplier running;
	private Thread thread;

	MailQueueSender(Queue<? extends Runnable> queue, BooleanSupplier running) {
		this.queue = queue;
		this.running = running;
	}

	/** Starts the sending thread unless it is already running. */
	synchronized void wake() {
		// A finished thread cannot be restarted, so a dead one is replaced by a new thread.
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(this, "mail-queue");
			thread.setDaemon(true);
			thread.start();
		}
	}

	@Override
	public void run() {
		while (running.getAsBoolean()) {
			Runnable entry = queue.poll();
			if (entry != null) {
				entry.run();
			} else {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// An interrupt ends the thread, and a later wake starts a fresh one.
					return;
				}
			}
		}
	}
}
