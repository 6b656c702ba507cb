/* Stand-in for the vserv SDK ORMMA ready script: tells the ad page that ORMMA is ready. */ window.ormmaReady = true;
