package com.redmadrobot.evnovel.model.app
