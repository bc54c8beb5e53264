package com.lanretro.smartcitymanager.api
