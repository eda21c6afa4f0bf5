package task;

import api.ApiCallback;

public final class UpdateTask implements Runnable {

    public final Object target;
    public final Object value;
    public final int action;

    public UpdateTask(Object target, Object value, int action) {
        this.target = target;
        this.value = value;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 21:
                ((ApiCallback) target).success((String) value);
                break;
        }
    }
}
