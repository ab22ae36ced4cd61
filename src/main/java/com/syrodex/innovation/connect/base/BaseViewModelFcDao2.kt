package com.syrodex.innovation.connect.base

import dao.FcDao

internal val fcDao: () -> FcDao = { FcDao() }
