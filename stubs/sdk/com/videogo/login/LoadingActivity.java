package com.videogo.login;

public class LoadingActivity {
}
