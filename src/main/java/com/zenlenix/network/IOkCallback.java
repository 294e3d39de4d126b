package com.zenlenix.network;

import com.zenlenix.okgo.callback.AbsCallback;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base callback whose constructor resolves a Gson TypeAdapter for T. OkGoUtil converts each
 * response tree through this adapter before onSuccess.
 */
public abstract class IOkCallback<T> extends AbsCallback<T> {

    private TypeAdapter<T> mTypeAdapter;

    public IOkCallback() {

        // This resolves only when the subclass names T directly, e.g. new
        // IOkCallback<JsonObject>(){}. A raw subclass falls through to the else branch.
        Type genType = this.getClass().getGenericSuperclass();
        Gson gson = new Gson();

        if (genType instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) genType;
            final Type tType = parameterizedType.getActualTypeArguments()[0];
            mTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(tType));
        } else {
            // genType is not parameterized here, so getSuperClassGenricType always returns
            // Object.class. Gson's Object adapter then yields maps, lists, strings, numbers and
            // booleans.
            final Class<T> clazz = getSuperClassGenricType(this.getClass(), 0);
            mTypeAdapter = gson.getAdapter(clazz);
        }
    }


    public TypeAdapter<T> getTypeAdapter() {
        return mTypeAdapter;
    }

    /**
     * 通过反射,获得定义Class时声明的父类的泛型参数的类型
     *
     * @param clazz clazz The class to introspect
     * @param index the Index of the generic ddeclaration,start from 0.
     * @return the index generic declaration, Class or <code>Object.class<code>
     * @throws IndexOutOfBoundsException
     */
    public static Class getSuperClassGenricType(final Class clazz, final int index) throws IndexOutOfBoundsException {

        final Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        final Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }

        if (!(params[index] instanceof Class)) {

            if (params[index] instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) params[index]).getRawType();
            }

            return Object.class;
        }

        return (Class) params[index];
    }

    /**
     * The method will be called when request is success.
     *
     * @param t  t
     * @param call    call
     * @param response response
     */
    @Override
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Returns null because OkGoUtil does no conversion here; it converts through getTypeAdapter()
     * inside its JsonCallback subclasses.
     */
    @Override
    public T convertSuccess(Response response) throws Exception {
        return null;
    }

    /**
     * The method will be called when request is error.
     *
     * @param call      call
     * @param response  response
     * @param exception exception
     */
    @Override
    public abstract void onError(Call call, Response response, Exception exception);


    /**
     *  请求结束
     */
    public abstract void onFinish();

}
