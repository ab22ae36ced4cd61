/*
 * Factory that creates a new FeatureClickDao on every invocation.
 */
package com.syrodex.innovation.connect.base

import dao.FeatureClickDao

internal val fcDao: () -> FeatureClickDao = { FeatureClickDao() }
