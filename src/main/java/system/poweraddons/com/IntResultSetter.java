/*
 * Stores a shell command's integer result into an AtomicInteger supplied by the caller, so the
 * value can be read after the command finishes.
 */
package system.poweraddons.com;

import java.util.concurrent.atomic.AtomicInteger;

import result.CommandResult;
import shell.ResultListener;

public final class IntResultSetter implements ResultListener {

	public final AtomicInteger result;
	public final int mode;

	public IntResultSetter(AtomicInteger result, int mode) {
		this.mode = mode;
		this.result = result;
	}

	@Override
	public final void onResult(CommandResult arg) {
		// Every mode, including the default, stores arg.value the same way. Callers in this code
		// pass 3 and 4, and 4 falls to the default branch.
		switch(this.mode) {
			case 0: {
				int value = arg.value;
				this.result.set(value);
				break;
			}
			case 1: {
				int value = arg.value;
				this.result.set(value);
				break;
			}
			case 2: {
				int value = arg.value;
				this.result.set(value);
				break;
			}
			case 3: {
				int value = arg.value;
				this.result.set(value);
				break;
			}
			default: {
				int value = arg.value;
				this.result.set(value);
			}
		}
	}

}
