/*
 * Runs SDK start-up from a ContentProvider, whose onCreate Android calls as the application
 * process starts, before any activity is launched. The provider serves no data: query, getType and
 * insert return null, and delete and update report zero rows.
 */
package com.ad4screen.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A {@link ContentProvider} started automatically when the library is added in the App
 */
public final class AccInitProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        // Both start-up steps run in this order with the provider's context. Returning true
        // reports that the provider loaded.
        ub.b().a(getContext());
        A4S.get(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
