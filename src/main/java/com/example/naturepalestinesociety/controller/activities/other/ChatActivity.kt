package com.example.naturepalestinesociety.controller.activities.other

import com.example.naturepalestinesociety.helpers.BaseActivity

class ChatActivity : BaseActivity()
