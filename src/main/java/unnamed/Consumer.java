/*
 * register picks a result from options.slot: 1 gives secondary, 3 gives tertiary and any other
 * value gives primary. It reports success with that result, or failure if the slot is empty.
 */
package unnamed;

// Holds formatted results in three slots and answers registrations from them.
public final class Consumer implements Producer {
    public final TemplateFormatter formatter;
    public Result primary;
    public Result secondary;
    public Result tertiary;

    public Consumer(TemplateFormatter formatter) {
        this.formatter = formatter;
    }

    public void register(Options options, ResultCallback callback) {
        int slot = options.slot;
        Result result = slot == 1 ? secondary : slot == 3 ? tertiary : primary;
        if (result == null) {
            // An unfilled slot fails the callback instead of passing null.
            callback.onFailure(new IllegalStateException("No result in slot " + slot));
        } else {
            callback.onSuccess(result);
        }
    }
}
