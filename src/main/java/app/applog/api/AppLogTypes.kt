package app.applog.api

// Types the AppLog facade names in its signatures; they mirror the AppLog SDK's own.
interface TrackEvent

interface EventCallback

interface AppLogListener

interface EventListener

interface UpdateListener

interface StateListener
