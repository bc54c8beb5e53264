package com.lanretro.smartcitymanager.api.repo
