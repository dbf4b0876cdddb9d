/*
 * Stand-in for the com.chenenyu.router library (not served by any registry). Router.initialize
 * loads com.chenenyu.router.<Module>RouteTable for each registered module by reflection (a module
 * without a table is skipped); Router.build(route) makes an intent for the activity the tables map
 * the route to and starts it, for a result when a request code is set. A route that no table holds
 * is logged and not started, as the library does.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.chenenyu.router.annotation.InjectParam;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<?>> TABLE = new HashMap<>();

    private Router() {
    }

    public static void initialize(Configuration configuration) {
        for (String module : configuration.modules) {
            String name = "com.chenenyu.router." + Character.toUpperCase(module.charAt(0))
                    + module.substring(1) + "RouteTable";
            try {
                ((RouteTable) Class.forName(name).newInstance()).handle(TABLE);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "no route table for module " + module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    public static IRouter build(String route) {
        return new Request(route);
    }

    /** Fills each @InjectParam field of an activity from its intent's extras. */
    public static void injectParams(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectParam param = field.getAnnotation(InjectParam.class);
                if (param == null) {
                    continue;
                }
                String key = param.key().isEmpty() ? field.getName() : param.key();
                if (!extras.containsKey(key)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, extras.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(key, e);
                }
            }
        }
    }

    private static final class Request implements IRouter {
        private final String mRoute;
        private final Bundle mExtras = new Bundle();
        private int mRequestCode = -1;
        private int mFlags;
        private Uri mData;

        Request(String route) {
            mRoute = route;
        }

        @Override
        public IRouter with(Bundle bundle) {
            if (bundle != null) {
                mExtras.putAll(bundle);
            }
            return this;
        }

        @Override
        public IRouter with(String key, Object value) {
            if (value instanceof Integer) {
                mExtras.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                mExtras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                mExtras.putLong(key, (Long) value);
            } else if (value instanceof String) {
                mExtras.putString(key, (String) value);
            } else if (value instanceof Parcelable) {
                mExtras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                mExtras.putSerializable(key, (Serializable) value);
            } else if (value != null) {
                throw new IllegalArgumentException("unsupported extra " + key + ": " + value.getClass());
            }
            return this;
        }

        @Override
        public IRouter requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        @Override
        public IRouter addFlags(int flags) {
            mFlags |= flags;
            return this;
        }

        @Override
        public IRouter setFlags(int flags) {
            mFlags = flags;
            return this;
        }

        @Override
        public IRouter setData(Uri data) {
            mData = data;
            return this;
        }

        @Override
        public Intent getIntent(Context context) {
            Class<?> target = TABLE.get(mRoute);
            if (target == null) {
                Log.i(TAG, "route not found: " + mRoute);
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(mExtras);
            intent.setData(mData);
            intent.addFlags(mFlags);
            return intent;
        }

        /**
         * Starts the activity directly, with no interceptors run and no route callback told of the
         * outcome, both of which the library's requests offer.
         */
        @Override
        public void go(Context context) {
            Intent intent = getIntent(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity && mRequestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, mRequestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

        @Override
        public void go(Fragment fragment) {
            Intent intent = getIntent(fragment.getContext());
            if (intent == null) {
                return;
            }
            if (mRequestCode >= 0) {
                fragment.startActivityForResult(intent, mRequestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
